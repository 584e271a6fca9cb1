package app.media;

import android.content.Context;

/**
 * Binds a mounted view to its component's content and unbinds it; known by its key and described by its class, it
 * tells whether two items and states show the same content.
 */
public interface ImageBinder {
    Object bind(Context context, Object view, Object component, Object bounds);

    String getKey();

    BinderDescriptor describe();

    boolean isSameContent(Object oldItem, Object newItem, Object oldState, Object newState);

    void unbind(Context context, Object view, Object component, Object layoutData, Object bindData);
}
