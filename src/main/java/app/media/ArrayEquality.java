package app.media;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Element-wise equality of two value arrays (a resource's inputs, in SuppliedResourceHandle.java), and of two
 * objects' fields (a layout policy's inputs, in PaddedMeasurer.java).
 */
public final class ArrayEquality {
    private ArrayEquality() {
    }

    public static boolean arraysEqual(Object[] first, Object[] second) {
        return Arrays.equals(first, second);
    }

    /** The two are one object, or of one class with equal instance fields. */
    public static boolean isEqual(Object first, Object second) {
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.getClass() != second.getClass()) {
            return false;
        }
        try {
            for (Field field : first.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (!Arrays.deepEquals(new Object[] {field.get(first)}, new Object[] {field.get(second)})) {
                    return false;
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            return false;
        }
    }
}
