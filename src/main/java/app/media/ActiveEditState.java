package app.media;

/**
 * An edit in progress: retry and cancel stay within the edit instead of leaving the screen.
 */
public final class ActiveEditState implements EditNavigationState {
}
