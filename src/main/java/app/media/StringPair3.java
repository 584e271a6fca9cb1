/*
 * Holds two strings, first and second, with equality, hash and text form derived from both.
 */
package app.media;

public final class StringPair3 {
    public final String first;
    public final String second;

    /**
     * Neither string is checked before being stored.
     */
    public StringPair3(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StringPair3) {
            StringPair3 stringPair3 = (StringPair3) obj;
            // After the identity shortcut, equal only for a StringPair3 whose first and second
            // both match.
            return SharedChecks.areEqual(this.first, stringPair3.first) && SharedChecks.areEqual(this.second, stringPair3.second);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash of first seeds the hash of second, so both fields that equals compares feed it.
        return StringBuilders.combineStringHash(this.second, CollectionFactory.stringHashCode(this.first));
    }

    @Override
    public String toString() {
        // Prefix, first and a separator are appended, then appendStringAndClose adds second and
        // closes the string.
        return ValueUtil.appendStringAndClose(this.second, SharedHelpers.newBuilder().append(decodeString(0, 42, 29583)).append(this.first).append(decodeString(42, 53, 20062)));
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
        29633, 29678, 29691, 29670, 29689, 29674, 29634, 29635, 29634, 29664,
        29675, 29674, 29667, 29646, 29692, 29692, 29674, 29691, 29643, 29674,
        29667, 29691, 29678, 29644, 29678, 29676, 29671, 29674, 29642, 29665,
        29691, 29693, 29686, 29607, 29677, 29678, 29692, 29674, 29634, 29675,
        29626, 29618, 20082, 20094, 20026, 20027, 20018, 20010, 20031, 19979,
        20012, 20018, 20067
    };
}
