package app.media;

/** What a layout is built in: its themed resources. */
public final class LayoutContext {
    public final ThemedContext themedContext;

    public LayoutContext(ThemedContext themedContext) {
        this.themedContext = themedContext;
    }
}
