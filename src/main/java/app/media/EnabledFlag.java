/*
 * An immutable wrapper around one boolean with value equality. equals compares only the flag,
 * hashCode uses the same 1231/1237 pair as Boolean.hashCode, and toString appends the flag after a
 * decoded prefix through the shared finisher. The no-argument constructor means disabled.
 */
package app.media;

public final class EnabledFlag extends BooleanQuad {
    private static short[] encodedChars = {20210, 20179, 20213, 20178, 20172, 20169, 20168, 20116, 20181, 20175, 20207, 20168, 20189, 20174, 20168, 20181, 20178, 20187, 20203, 20181, 20168, 20180, 20209, 20185, 20177, 20169, 20211, 20178, 20190, 20179, 20189, 20174, 20184, 20181, 20178, 20187, 20097};
    public final boolean enabled;

    /**
     * XORs encodedChars over [index, endIndex) with key; the caller's range must lie inside the
     * 37-entry table.
     */
    private static String decode(int index, int endIndex, int key) {
        char[] decoded = new char[(endIndex - index)];
        for (int i = 0; i < (endIndex - index); i++) {
            decoded[i] = (char) (encodedChars[index + i] ^ key);
        }
        return new String(decoded);
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof EnabledFlag) && this.enabled == ((EnabledFlag) other).enabled;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // true gives 1231 and false gives 1237, so the two possible values never share a hash.
        return this.enabled ? 1231 : 1237;
    }

    @Override // java.lang.Object
    public String toString() {
        // The whole 37-entry table is the prefix; the finisher appends the flag and builds the
        // string.
        StringBuilder sb = SharedHelpers.newBuilder().append(decode(0, 37, 20156));
        return ToStringFinisher.finishWithFlag(sb, this.enabled);
    }

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public EnabledFlag() {
        this(false);
    }
}
