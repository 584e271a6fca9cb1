package app.media;

/**
 * A composable block of content, kept under its key; tracked blocks are recomposed when they change.
 */
public final class ComposableContent {
    public final Object block;
    public final int key;
    public final boolean tracked;

    public ComposableContent(Object block, int key, boolean tracked) {
        this.block = block;
        this.key = key;
        this.tracked = tracked;
    }
}
