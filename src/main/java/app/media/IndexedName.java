/*
 * Immutable pair of an int index and a String name with value equality, hashing and a text form.
 * equals compares index first and only then the name through Checks.areEqual. hashCode seeds with
 * index * 31 and appends the name's hash, covering the same fields as equals. Neither field is
 * checked in the constructor.
 */
package app.media;

public final class IndexedName {
    private static short[] encoded = new short[]{24365, 24350, 24361, 24330, 24330, 24329, 24335, 24344, 24351, 24353, 24323, 24328, 24329, 24320, 24353, 24333, 24340, 24383, 24345, 24348, 24348, 24323, 24350, 24344, 24329, 24328, 24378, 24329, 24350, 24351, 24325, 24323, 24322, 24388, 24321, 24333, 24340, 24378, 24329, 24350, 24351, 24325, 24323, 24322, 24401, 23297, 23309, 23360, 23362, 23369, 23368, 23361, 23417, 23380, 23389, 23368, 23312};

    /**
     * Rebuilds a fragment by XOR-ing encoded[i..i2) with key i3.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final int index;
    public final String name;

    public IndexedName(int i, String str) {
        this.index = i;
        this.name = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedName)) {
            return false;
        }
        IndexedName indexedName = (IndexedName) obj;
        if (this.index != indexedName.index) {
            return false;
        }
        return Checks.areEqual(this.name, indexedName.name);
    }

    @Override
    public int hashCode() {
        // For example index 3 seeds 93 before the name's hash is appended.
        return StringHashes.hashAppend(this.name, this.index * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 45, 24428));
        builder.append(this.index);
        builder.append(decode(45, 57, 23341));
        // Index is placed between two decoded fragments; the name closes the string.
        return StringToStrings.closeWithString(this.name, builder);
    }
}
