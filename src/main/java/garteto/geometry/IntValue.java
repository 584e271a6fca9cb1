/*
 * Immutable int config value with value-based equality, hashing and text form; the no-argument
 * constructor yields 70.
 */
package garteto.geometry;

import org.jetbrains.annotations.NotNull;

public final class IntValue extends BaseConfig {
    private static short[] $ = {19197, 19145, 19144, 19155, 19192, 19165, 19144, 19165, 19193, 19154, 19144, 19157,
            19144, 19141, 19092, 19162, 19165, 19160, 19161, 19073, 29382};
    public final int value;

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public IntValue() {
        // null matches only the Object overload, which chains to this(70), so new IntValue() holds
        // 70.
        this(null);
    }

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntValue)) {
            return false;
        }
        IntValue intValue = (IntValue) o;
        if (this.value != intValue.value) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The int itself is the hash, so equal values always hash alike.
        return this.value;
    }

    @Override
    @NotNull
    public String toString() {
        // Places the value between a fixed prefix and a one-character suffix via StringHelper.
        return unnamed.StringHelper.appendWithSuffix(new StringBuilder($(0, 20, 19132)), this.value, $(20, 21, 29423));
    }

    public IntValue(Object ignored) {
        this(70);
    }
}
