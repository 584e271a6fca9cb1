package app.media;

/**
 * Text endings of the generated toString methods, which close the text with ')'.
 */
public final class StringTails {
    private StringTails() {
    }

    public static String endWith(StringBuilder builder, boolean value) {
        return builder.append(value).append(')').toString();
    }
}
