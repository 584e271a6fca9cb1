package app.media;

/** Fills the slots of an argument array with boxed values. */
public final class ArraySlots {
    private ArraySlots() {
    }

    public static void setSlot2(Object[] values, int value) {
        values[2] = value;
    }

    public static void setSlot3(Object[] values, int value) {
        values[3] = value;
    }

    public static void setSlot4(Object[] values, int value) {
        values[4] = value;
    }

    /** Puts the value in the third slot. */
    public static void putThird(Object[] values, int value) {
        values[2] = value;
    }

    public static void setInt(Object[] values, int value, int index) {
        ArrayValues.setInt(values, value, index);
    }

    /** Puts the hash of the fields at index, as one part of a hash of several. */
    public static void setInt(Object[] values, Object[] fields, int index) {
        values[index] = Integer.valueOf(java.util.Arrays.hashCode(fields));
    }
}
