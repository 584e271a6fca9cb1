/*
 * Pairs a name with a value string as a value object; equality, hash and text form use both
 * fields.
 */
package app.media;

public final class NamedValue {
    public final String name;
    public final String value;

    public NamedValue(String str, String str2) {
        // The name must pass checkParameterNotNull; the value is stored without a check.
        SharedChecks.checkParameterNotNull(str, 1);
        this.name = str;
        this.value = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NamedValue) {
                NamedValue namedValue = (NamedValue) obj;
                // Beyond the identity shortcut, equal only for a NamedValue whose name and value
                // both match.
                if (!SharedChecks.areEqual(this.name, namedValue.name) || !SharedChecks.areEqual(this.value, namedValue.value)) {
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
        // The two hashes are added, so the result ignores which field holds which hash; e.g. 3 and
        // 5 give 8 either way.
        return CollectionFactory.stringHashCode(this.name) + ValueUtil.nullableStringHash(this.value);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(0, 26, 30248)).append(this.name).append(decodeString(26, 36, 18685));
        // appendStringAndClose adds the value after the name text and closes the string.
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
        30309, 30279, 30284, 30285, 30276, 30330, 30285, 30297, 30301, 30285,
        30299, 30300, 30309, 30285, 30300, 30281, 30284, 30281, 30300, 30281,
        30208, 30278, 30281, 30277, 30285, 30229, 18641, 18653, 18571, 18584,
        18575, 18574, 18580, 18578, 18579, 18624
    };
}
