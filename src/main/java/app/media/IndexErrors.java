package app.media;

/**
 * Index errors whose message is a text followed by a number.
 */
public final class IndexErrors {
    private IndexErrors() {
    }

    public static ArrayIndexOutOfBoundsException indexError(String text, StringBuilder builder, int value) {
        return new ArrayIndexOutOfBoundsException(builder.append(text).append(value).toString());
    }
}
