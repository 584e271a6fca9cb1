package app.media;

/**
 * The composer implementation's options: whether the flagged content is written (enabled) and the
 * flags of the current render.
 */
public abstract class ComposerOptions implements ComposeComposer {
    public boolean enabled;
    public int renderFlags;
}
