package app.media;

/**
 * Argument arrays handed to String.format.
 */
public final class FormatArrays {
    private FormatArrays() {
    }

    /** A three-slot array, as the index check's message takes three values. */
    public static Object[] newArray() {
        return new Object[3];
    }
}
