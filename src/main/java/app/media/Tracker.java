package app.media;

/**
 * The tracker of a NodeController: holds the action that, when set, runs in place of the controller's close.
 */
public final class Tracker {
    public ErrorCallback2 action;

    public final ErrorCallback2 getAction() {
        return action;
    }
}
