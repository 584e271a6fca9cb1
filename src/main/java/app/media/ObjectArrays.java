package app.media;

/** New argument arrays for formatted messages, of the sizes the callers fill. */
public final class ObjectArrays {
    private ObjectArrays() {
    }

    public static Object[] ofOne() {
        return new Object[1];
    }

    public static Object[] newTriple() {
        return new Object[3];
    }

    public static Object[] newTripleArray() {
        return new Object[3];
    }

    public static Object[] newQuad() {
        return new Object[4];
    }

    public static Object[] newArrayOfFour() {
        return new Object[4];
    }

    /** A two-element array with the value at the index; the caller fills the other slot. */
    public static Object[] newArrayWith(Object value, int index) {
        Object[] values = new Object[2];
        values[index] = value;
        return values;
    }
}
