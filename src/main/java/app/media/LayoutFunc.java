package app.media;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit of a render tree that mounts one piece of content (a view or a drawable, by its render type): it
 * creates the content, names its class and pool, and keeps the binders that bind the content when it is
 * mounted and when it is attached, in the order they were added.
 */
public abstract class LayoutFunc {
    /** Its kind of content (SharedConstants.VIEW for a view). */
    public final Integer renderType;
    public final List<BinderEntry> mountBinders = new ArrayList<>();
    public final List<BinderEntry> attachBinders = new ArrayList<>();

    public LayoutFunc(Integer renderType) {
        this.renderType = renderType;
    }

    public final void addMountBinder(BinderEntry entry) {
        this.mountBinders.add(entry);
    }

    public final void addAttachBinder(BinderEntry entry) {
        this.attachBinders.add(entry);
    }

    public abstract Object createContent(Context context);

    public abstract ErrorCallback2 getErrorCallback();

    public abstract Class getContentClass();

    public abstract ContentPolicy getContentPolicy();

    public abstract ContentPool createContentPool(int size);

    public abstract int getPoolSize();
}
