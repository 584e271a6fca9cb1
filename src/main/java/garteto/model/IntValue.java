/*
 * Wraps a single int as a Describable value whose equality, hash and text all come from that int
 * alone.
 */
package garteto.model;

import org.jetbrains.annotations.NotNull;

import unnamed.TextBuilders;

public final class IntValue implements Describable {
    private static short[] $ = {20805, 20848, 20835, 20850, 20842, 20818, 20835, 20848, 20835, 20847, 20778, 20841,
            20839, 20848, 20844, 20839, 20846, 20820, 20839, 20848, 20849, 20843, 20845, 20844, 20799, 29020};
    public final int value;

    // Decodes an XOR-masked entry of the string table.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public IntValue(int i) {
        this.value = i;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IntValue)) {
            return false;
        }
        return this.value == ((IntValue) o).value;
    }

    @Override
    public final int hashCode() {
        // Returning the int itself keeps equal values on equal hashes; IntValue(7) hashes to 7.
        return this.value;
    }

    @Override
    @NotNull
    public final String toString() {
        // The 25-entry prefix is built first, then the helper appends the value and the one-entry
        // suffix.
        return TextBuilders.appendIntAndSuffix(new StringBuilder($(0, 25, 20738)), this.value, $(25, 26, 29045));
    }
}
