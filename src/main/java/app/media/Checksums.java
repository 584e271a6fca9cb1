package app.media;

import java.util.NoSuchElementException;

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

    /** The failure of a search that found no element. */
    public static NoSuchElementException noElement() {
        return new NoSuchElementException();
    }
}
