/*
 * Immutable pairing of a name with a raw Map. Two holders are equal only when both names and both
 * maps match through SharedChecks.areEqual. The hash mixes the two fields with a multiply-by-31
 * step. The text form is a label, the name, a second label, and then the map appended by
 * ComposeChanges.
 */
package app.media;

import java.util.Map;

public final class NamedMapHolder extends BaseHolder {
    private static short[] stringData = new short[]{22309, 22290, 22277, 22288, 22277, 22294, 22314, 22283, 22288, 22285, 22279, 22273, 22305, 22290, 22273, 22282, 22288, 22348, 22273, 22290, 22273, 22282, 22288, 22361, 21028, 21032, 21112, 21097, 21114, 21097, 21093, 21115, 21045};
    public final String name;
    /**
     * Only the reference is kept. Later changes made through the caller's map show up in equals,
     * hashCode and toString, and a changed hash can strand the holder in a hash-based collection.
     */
    public final Map map;

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            // The loop runs excludeLeft minus excludeRight times, so both indexes must stay within
            // stringData with the start not above the end.
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

   
    public NamedMapHolder(String name, Map map) {
        this.name = name;
        this.map = map;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NamedMapHolder) {
                NamedMapHolder other2 = (NamedMapHolder)other;
                if (SharedChecks.areEqual(this.name, other2.name) && SharedChecks.areEqual(this.map, other2.map)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // For example, a name hash of 2 and a map hash of 5 give 2*31+5 = 67. Larger values wrap
        // around on int overflow without error.
        return ValueUtil.nullableHash(this.name) * 31 + CollectionFactory.mapHash(this.map);
    }

    @Override
    public String toString() {
        // The two labels are slices 0-24 and 24-33, each read with a different XOR key.
        StringBuilder builder = SharedHelpers.newBuilder().append(getString(0, 24, 22372))
        		.append(this.name).append(getString(24, 33, 21000));
        return ComposeChanges.appendAndClose(this.map, builder);
    }
}
