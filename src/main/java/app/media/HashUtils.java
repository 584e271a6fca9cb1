package app.media;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HashUtils {
    private static short[] encodedStrings = {
            (short) -5049, (short) -5050, (short) -5036, (short) -5057, (short) -5078,
            (short) -2172, (short) -2145, (short) -2154, (short) -2054, (short) -2074
    };

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    /**
     * Hashes the object's key and returns the digest as hex text. The key must be non-null. The
     * charset and algorithm names are decoded on every call.
     */
    public static final String computeHexDigest(Hashable digestable) {
        String input = digestable.getKey();
        SharedChecks.checkNotNull(input);
        byte[] bytes = ErrorFormatter.getBytes(decodeString(0, 5, -5102), input);
        String hex;
        try {
            // getInstance returns a new MessageDigest each call, so no digest state is shared
            // between calls.
            MessageDigest instance = MessageDigest.getInstance(decodeString(5, 10, -2089));
            instance.update(bytes, 0, bytes.length);
            hex = LineCollector.toHex(instance.digest());
        } catch (NoSuchAlgorithmException e) {
            // The checked exception goes through ArgBoolWriter.wrap and is thrown, so this method
            // declares no checked exception.
            throw ArgBoolWriter.wrap(e);
        }
        SharedChecks.checkNotNull(hex);
        return hex;
    }

    /** Folds a value's hash into a running hash. */
    public static int combineHashes(int hash, int value) {
        return (hash + value) * 31;
    }

    /** The first step of a field-by-field hash: the first value's hash, moved on one step. */
    public static int seedHash(Object value) {
        return value.hashCode() * 31;
    }

    /** Folds a value's hash into a running hash. */
    public static int combineHash(Object value, int hash) {
        return combineHashes(hash, value.hashCode());
    }

    /** The value's hash, or 0 for null. */
    public static int hashOrZero(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    /** Adds the float's hash to the running hash. */
    public static int combineFloat(int hash, float value) {
        return hash + Float.hashCode(value);
    }
}
