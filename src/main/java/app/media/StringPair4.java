/*
 * Immutable pair of Strings first and second with value equality, hashing and a text form. Neither
 * field is checked on construction. equals compares first, then second, through Checks.areEqual.
 * hashCode seeds from first's hash and appends second's, so swapping the two strings usually
 * changes the hash.
 */
package app.media;

public final class StringPair4 {
    private static short[] encoded = new short[]{28946, 28977, 28977, 28978, 28980, 28963, 28958, 28985, 28964, 28963, 28965, 28962, 28980, 28963, 28990, 28984, 28985, 29055, 28963, 28984, 28988, 28978, 28985, 29034, 20506, 20502, 20546, 20563, 20558, 20546, 20491};

    /**
     * Decodes a slice of encoded with XOR key i3.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final String first;
    public final String second;

    public StringPair4(String str, String str2) {
        this.first = str;
        this.second = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair4)) {
            return false;
        }
        StringPair4 stringPair4 = (StringPair4) obj;
        if (!Checks.areEqual(this.first, stringPair4.first)) {
            return false;
        }
        return Checks.areEqual(this.second, stringPair4.second);
    }

    @Override
    public int hashCode() {
        // Order matters: ("a", "b") and ("b", "a") generally get different hashes.
        return StringHashes.hashAppend(this.second, Values.hashStart(this.first));
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 24, 29015));
        builder.append(this.first);
        builder.append(decode(24, 31, 20534));
        // First is appended after a decoded label; second closes the string.
        return StringToStrings.closeWithString(this.second, builder);
    }
}
