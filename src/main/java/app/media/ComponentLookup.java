package app.media;

/**
 * Where a component's layout is held in a binding's cache: the layout and its slot.
 */
public final class ComponentLookup {
    public final Object layout;
    public final int index;

    public ComponentLookup(Object layout, int index) {
        this.layout = layout;
        this.index = index;
    }
}
