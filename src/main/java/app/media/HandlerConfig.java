package app.media;

/**
 * The configuration that a wearable link's session runs with; its id goes into each device entry that the session's
 * discovery makes.
 */
public class HandlerConfig {
    public Integer id;
}
