package app.media;

import java.util.Arrays;

/**
 * Element-wise equality of two value arrays (a resource's inputs, in ResourceHandle2.java).
 */
public final class ArrayEquality {
    private ArrayEquality() {
    }

    public static boolean arraysEqual(Object[] first, Object[] second) {
        return Arrays.equals(first, second);
    }
}
