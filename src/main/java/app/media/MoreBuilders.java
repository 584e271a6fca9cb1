package app.media;

/**
 * Text building steps of the generated toString methods.
 */
public final class MoreBuilders {
    private MoreBuilders() {
    }

    /** Appends the last value and the closing parenthesis, and returns the text (BuilderUtils.appendAndBuild). */
    public static String toStringWithObject(Object value, StringBuilder builder) {
        return BuilderUtils.appendAndBuild(value, builder);
    }

    /** Appends the last number and the closing parenthesis, and returns the text (BuilderUtils.finishWithInt). */
    public static String toStringWithInt(StringBuilder builder, int value) {
        return BuilderUtils.finishWithInt(builder, value);
    }

    /** A new builder that starts with the number. */
    public static StringBuilder newBuilderWith(int value) {
        return new StringBuilder().append(value);
    }

    /** The error of an index out of its bounds: the builder's text followed by the size. */
    public static IndexOutOfBoundsException buildException(StringBuilder builder, int size) {
        return new IndexOutOfBoundsException(builder.append(size).toString());
    }
}
