package app.media;

/**
 * A label followed by a flag, as text.
 */
public final class FlagText {
    private FlagText() {
    }

    public static String format(String label, StringBuilder builder, boolean flag) {
        return FormatHelpers.appendFlagAndBuild(label, builder, flag);
    }
}
