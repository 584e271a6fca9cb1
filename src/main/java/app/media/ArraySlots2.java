package app.media;

/** Fills a slot of an argument array with a boxed value. */
public final class ArraySlots2 {
    private ArraySlots2() {
    }

    public static void setSlot5(Object[] values, int value) {
        values[5] = value;
    }
}
