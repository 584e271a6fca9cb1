package app.media;

/**
 * A binder of a render unit's content with the model it binds (LayoutFunc.addMountBinder, addAttachBinder).
 */
public final class BinderEntry {
    public final ImageBinder binder;
    public final Object model;

    public BinderEntry(ImageBinder binder, Object model) {
        this.binder = binder;
        this.model = model;
    }
}
