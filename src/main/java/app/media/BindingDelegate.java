package app.media;

/** The content side of a binder: binds the content to a view with the call's context, and compares two contents. */
public interface BindingDelegate {
    Object bindContent(BindingCallContext context, Object view, Object bounds);

    boolean isSameContent(Object oldItem, Object newItem, Object oldState, Object newState);
}
