package app.media;

/**
 * What a composed screen does once its permission is granted: the callback and the payload that it is handed.
 */
public class PermissionRequester {
    public ErrorCallback2 callback;
    public Object payload;
}
