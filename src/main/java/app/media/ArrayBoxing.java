package app.media;

public abstract class ArrayBoxing {
    // Stores the flag boxed at index.
    public static void storeBoolean(Object[] values, int index, boolean value) {
        values[index] = Boolean.valueOf(value);
    }
}
