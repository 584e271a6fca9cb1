package app.media;

/**
 * The key selector of a list whose items give no key of their own.
 */
public final class DefaultKeySelector {
    public static final DefaultKeySelector INSTANCE = new DefaultKeySelector();

    private DefaultKeySelector() {
    }
}
