package app.media;

/**
 * Hash helpers of the media records.
 */
public final class Checksums {
    private Checksums() {
    }

    /** The text's hash code, 0 for null. */
    public static int hashOf(String text) {
        return text == null ? 0 : text.hashCode();
    }

    /** The text's hash code, 0 for null (as hashOf). */
    public static int hashString(String text) {
        return hashOf(text);
    }

    /** The error of asking the largest of no elements. */
    public static java.util.NoSuchElementException noElement() {
        return ExceptionFactory.missingValue();
    }
}
