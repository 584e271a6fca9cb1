/*
 * Wraps one int as a key: it equals any IntKey with the same int, hashes to that int, and prints
 * as a decoded prefix followed by the number.
 */
package app.media;

public final class IntKey {

    public final int key;

    public IntKey(int i) {
        this.key = i;
    }

    @Override
    public boolean equals(Object obj) {
        int i = this.key;
        if (!(obj instanceof IntKey)) {
            return false;
        }
        // instanceof also rejects null, so equals(null) is false.
        return i == ((IntKey) obj).key;
    }

    @Override
    public int hashCode() {
        // The hash is the int itself, so keys 3 and 4 always hash differently.
        return this.key;
    }

    @Override
    public String toString() {
        StringBuilder sb = SharedHelpers.newBuilder();
        sb.append(decode(0, 23, 30404));
        return ComposeChanges.appendIntAndClose(sb, this.key);
    }

    /**
     * XORs the start to end slice of the table with mask, one char per entry.
     */
    private static String decode(int start, int end, int mask) {
        int length = end - start;
        char[] chars = new char[length];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ mask);
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {
            30356, 30369, 30390, 30377, 30381, 30391, 30391, 30381, 30379, 30378, 30359, 30384, 30373, 30384, 30385, 30391, 30444, 30386, 30373, 30376, 30385, 30369, 30457
    };
}
