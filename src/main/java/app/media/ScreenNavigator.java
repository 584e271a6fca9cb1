package app.media;

/**
 * Moves between the screens of a flow.
 */
public interface ScreenNavigator {
}
