package app.media;

/**
 * Takes the edit screen back to the edit in progress.
 */
public interface NavigationHandler {
    void resume();
}
