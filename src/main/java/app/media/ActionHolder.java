package app.media;

/**
 * Holds an action for a KeyedWrapper, which runs it.
 */
public final class ActionHolder {
    public final Object action;

    public ActionHolder(Object action) {
        this.action = action;
    }
}
