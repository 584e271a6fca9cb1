package app.media;

/** Kotlin standard-library steps that the link code calls: a table read past its end. */
public final class StdlibHelpers {
    private StdlibHelpers() {
    }

    /** The element at the index, or null when the index is outside the array. */
    public static Object getOrNull(Object[] values, int index) {
        return index >= 0 && index < values.length ? values[index] : null;
    }
}
