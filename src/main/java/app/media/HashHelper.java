package app.media;

import java.util.Arrays;

/** Hash slots. */
public final class HashHelper {
    private HashHelper() {
    }

    public static void putAt0(Object[] values, Object value) {
        values[0] = value;
    }

    public static void putAt2(Object[] values, Object value) {
        values[2] = value;
    }

    /** Puts the last value in its slot and hashes the whole array. */
    public static int hashWithLast(long last, Object[] values, int index) {
        values[index] = last;
        return Arrays.hashCode(values);
    }

    /** Adds the next field's hash to the running hash (already multiplied by 31). */
    public static int combine(int hash, int fieldHash) {
        return hash + fieldHash;
    }

    /** Mixes a long field into the running hash: (hash + its hash) * 31, through the existing ArrayBuilder.mixLong. */
    public static int hashLong(long value, int hash) {
        return ArrayBuilder.mixLong(value, hash);
    }
}
