package app.media;

/**
 * Holds an action (an Action, run by KeyedWrapper after its integrity check).
 */
public final class ActionHolder {
    public final Object action;

    public ActionHolder(Object action) {
        this.action = action;
    }
}
