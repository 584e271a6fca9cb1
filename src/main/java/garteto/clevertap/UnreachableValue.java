package garteto.clevertap;

import androidx.annotation.NonNull;

/**
 * A placeholder whose toString can never return.
 */
public final class UnreachableValue<T> {
    // Always throws; this value is never meant to be printed.
    @Override
    @NonNull
    public final String toString() {
        // String.equals(null) is false, so this branch is always taken. Both branches end in throw
        // null, which raises a NullPointerException.
        if (!decodeText(0, 4, 24328).equals(null)) {
            throw null;
        }
        throw null;
    }

    // Decodes an XOR-encoded slice of encodedChars.
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encodedChars = {(short) 24430, (short) 24417, (short) 24420, (short) 24429};
}
