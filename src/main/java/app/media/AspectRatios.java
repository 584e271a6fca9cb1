package app.media;

/**
 * String helpers that the shrinker merged into this class; each stands for the one of the same
 * name in AndroidUtils.
 */
public final class AspectRatios {
    private AspectRatios() {
    }

    // Appends the text and the closing mark, and returns the whole text.
    public static String appendSuffixed(String text, StringBuilder builder) {
        return AndroidUtils.appendSuffixed(text, builder);
    }
}
