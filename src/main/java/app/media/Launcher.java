package app.media;

/**
 * Launches a request registered with an activity (a permission request, say).
 */
public interface Launcher {
    void launch(Object request);
}
