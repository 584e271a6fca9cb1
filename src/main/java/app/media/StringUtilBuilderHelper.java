package app.media;

/** Text helper of the generated toString methods: the last field and the closing ')'. */
public final class StringUtilBuilderHelper {
    private StringUtilBuilderHelper() {
    }

    public static String appendAndFinish(String value, StringBuilder builder) {
        return BuilderUtil.appendAndClose(value, builder);
    }
}
