package app.media;

/**
 * Where the edit flow stands when a retry or cancel is asked for; ActiveEditState marks an edit in
 * progress.
 */
public interface EditNavigationState {
}
