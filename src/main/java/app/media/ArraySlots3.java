package app.media;

/** Fills the slots of an argument array with boxed values. */
public final class ArraySlots3 {
    private ArraySlots3() {
    }

    public static void setSlot6(Object[] values, int value) {
        values[6] = value;
    }

    public static void setSlot7(Object[] values, int value) {
        values[7] = value;
    }
}
