/*
 * Value pair of a KeyPairHandler and a PreviousEntry: equals compares both fields, hashCode sums
 * their hashes, and toString prints the handler before the previous entry.
 */
package app.media;

public final class KeyPair {
    public final KeyPairHandler handler;
    public final PreviousEntry previous;

    public KeyPair(PreviousEntry previousEntry, KeyPairHandler keyPairHandler) {
        this.handler = keyPairHandler;
        // Both fields are stored without any check.
        this.previous = previousEntry;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof KeyPair) {
            KeyPair keyPair = (KeyPair) obj;
            return SharedChecks.areEqual(this.handler, keyPair.handler) && SharedChecks.areEqual(this.previous, keyPair.previous);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Summing makes the hash ignore which field holds which hash, e.g. handler hash 3 with
        // previous hash 5 gives 8, as does 5 with 3; equals still tells such pairs apart.
        return SharedHelpers.hashCodeOf(this.handler) + SharedHelpers.nullableHashCode(this.previous);
    }

    @Override
    public String toString() {
        // appendAndClose adds previous after the handler text and finishes the string.
        return ComposeChanges.appendAndClose(this.previous, SharedHelpers.newBuilder().append(decodeString(0, 21, 17304)).append(this.handler).append(decodeString(21, 41, 23516)));
    }

    // Decodes an XOR-obfuscated string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] strings = {
        17371, 17399, 17397, 17384, 17399, 17398, 17405, 17398, 17388, 17355,
        17388, 17401, 17388, 17405, 17328, 17390, 17401, 17396, 17389, 17405,
        17317, 23536, 23548, 23481, 23466, 23481, 23474, 23464, 23448, 23477,
        23471, 23468, 23485, 23464, 23487, 23476, 23445, 23474, 23482, 23475,
        23521
    };
}
