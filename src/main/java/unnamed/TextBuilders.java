package unnamed;

/** Text helper of the generated toString methods: an int field and the text after it. */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static String appendIntAndSuffix(StringBuilder builder, int value, String suffix) {
        return IntAppender.appendIntAndClose(builder, value, suffix);
    }
}
