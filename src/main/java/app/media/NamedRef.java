/*
 * Names a ResultFactory: a value pair whose equality, hash and text form combine the source and
 * the name string.
 */
package app.media;

public final class NamedRef {
    public final String name;
    public final ResultFactory source;

    public NamedRef(ResultFactory resultFactory, String str) {
        // Only the name is checked before storing; the source is kept as given.
        SharedChecks.checkParameterNotNull(str, 2);
        this.source = resultFactory;
        this.name = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NamedRef) {
                NamedRef namedRef = (NamedRef) obj;
                // Equal only when the other object is a NamedRef whose source and name both match;
                // the same instance short-circuits to true.
                if (!SharedChecks.areEqual(this.source, namedRef.source) || !SharedChecks.areEqual(this.name, namedRef.name)) {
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
        int hashCode = SharedHelpers.hashCodeOf(this.source);
        // The source's hash seeds the name's, so both fields that equals compares feed the hash.
        return StringBuilders.combineStringHash(this.name, hashCode);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(0, 20, 19360)).append(this.source).append(decodeString(20, 30, 20722));
        // The name is added last by appendStringAndClose, which also finishes the string.
        return ValueUtil.appendStringAndClose(this.name, builder);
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
        19425, 19406, 19395, 19400, 19407, 19410, 19432, 19393, 19406, 19396,
        19404, 19397, 19336, 19400, 19393, 19406, 19396, 19404, 19397, 19357,
        20702, 20690, 20612, 20635, 20631, 20613, 20646, 20627, 20629, 20687
    };
}
