package app.media;

/**
 * A permission state held in a composed screen's slot: its holder and its status (0 once granted).
 */
public class ScopedComponent implements PermissionState {
    public ScopedStateHolder holder;
    public int status;
}
