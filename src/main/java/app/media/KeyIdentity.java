/*
 * Immutable value holding a byte array plus name and type strings, with equality, hashing and a
 * text form built from all three fields. The toString labels are rebuilt at call time by decode
 * from a small table of encoded characters.
 */
package app.media;

import java.util.Arrays;

public final class KeyIdentity {
    public final byte[] data;
    public final String name;
    public final String type;

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        KeyIdentity other;
        // Rejects null and any other class, since instanceof is false for both.
        if (that instanceof KeyIdentity == false) {
            return false;
        }

        other = (KeyIdentity) that;
        return ((SharedChecks.areEqual(this.name, other.name)
                && SharedChecks.areEqual(this.type, other.type))
                && SharedChecks.areEqual(this.data, other.data))
                ? true : false;
    }

    @Override
    public String toString() {
        var builder = SharedHelpers.newBuilder()
                .append(decode(0x0, 0x19, 21369))
                .append(this.name)
                .append(decode(0x19, 0x20, 22658))
                .append(this.type)
                .append(decode(0x20, 0x2a, 22980));
        String format = ValueUtil.finishWith(Arrays.toString(this.data), builder);
        return format;
    }

    @Override
    public int hashCode() {
        // Array contents, not array identity, feed the hash through Arrays.hashCode, and that
        // value is added to the combined hash of type and name.
        return CollectionFactory.combineHash(this.type,
                CollectionFactory.hashOf(this.name)) + Arrays.hashCode(this.data);
    }

    /**
     * Builds a label by XOR-ing each entry of encoded in the half-open range start to end with key
     * and casting it to a char, so start 0x19 and end 0x20 yield seven characters.
     */
    private static String decode(int start, int end, int key) {
        int length = end - start;
        var chars = new char[length];
        for (int j = 0; j < end - start; j++) {
            chars[j] = (char) (encoded[j + start] ^ key);
        }
        return new String(chars);
    }

    /**
     * Argument order is name, data, type, which differs from the field order.
     */
    public KeyIdentity(String name, byte[] data, String type) {
        super();
        this.name = name;
        this.type = type;
        this.data = data;
    }

    private static short[] encoded = {21291, 21276, 21258, 21257, 21270, 21271, 21258, 21276, 21329, 21259, 21276, 21274,
            21264, 21257, 21264, 21276, 21271, 21261, 21303, 21270, 21277, 21276, 21296, 21277, 21316, 22702, 22690,
            22770, 22755, 22774, 22762, 22719, 23016, 23012, 22964, 22949, 22973, 22952, 22955, 22949, 22944, 23033};

}
