/*
 * Pairs a key string with a value string, with equality, hashing and a text form all taken from
 * both fields.
 */
package app.media;

public final class LabelPair {
    public final String key;
    public final String value;

    public LabelPair(String str, String str2) {
        // Neither argument is checked before being stored.
        this.key = str;
        this.value = str2;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true for the same instance, false for any other type, and otherwise true only
        // when key and value both match.
        if (this != obj) {
            if (obj instanceof LabelPair) {
                LabelPair labelPair = (LabelPair) obj;
                if (!SharedChecks.areEqual(this.key, labelPair.key) || !SharedChecks.areEqual(this.value, labelPair.value)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The key's hash seeds the value's, matching the two fields equals compares.
        int hashCode = CollectionFactory.stringHashCode(this.key);
        return StringBuilders.combineStringHash(this.value, hashCode);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(0, 10, 19253)).append(this.key).append(decodeString(10, 18, 16803));
        // appendStringAndClose adds the value after the key text and closes the string.
        return ValueUtil.appendStringAndClose(this.value, builder);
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
        19301, 19284, 19292, 19271, 19229, 19291, 19284, 19288, 19280, 19208,
        16783, 16771, 16853, 16834, 16847, 16854, 16838, 16798
    };
}
