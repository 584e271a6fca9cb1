package app.media;

/**
 * A composable block of content with its key and whether it is tracked (no renderer here recomposes it).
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
