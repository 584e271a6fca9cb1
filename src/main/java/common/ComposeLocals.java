package common;

/**
 * The composition locals that the common composables read.
 */
public final class ComposeLocals {
    private ComposeLocals() {
    }

    /** The Android context that the composition runs in. */
    public static final ComposeContext CONTEXT = new ComposeContext(null);

    /** The text styles of the theme; the default styles where none is provided. */
    public static final ComposeContext TYPOGRAPHY = new ComposeContext(new Typography(new TextStyle(14.0F, 20.0F)));
}
