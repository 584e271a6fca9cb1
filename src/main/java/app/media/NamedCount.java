/*
 * Immutable pair of a String name and an int count with value equality, hashing and a text form.
 * The constructor takes name first, then count. equals checks name through Checks.areEqual before
 * count. hashCode adds count to the name's hash, so objects equal by both fields hash the same.
 */
package app.media;

public final class NamedCount {
    private static short[] encoded = new short[]{19396, 19447, 19398, 19428, 19445, 19428, 19431, 19436, 19433, 19436, 19441, 19452, 19400, 19436, 19435, 19411, 19424, 19447, 19446, 19436, 19434, 19435, 19400, 19434, 19425, 19424, 19433, 19373, 19430, 19428, 19445, 19428, 19431, 19436, 19433, 19436, 19441, 19452, 19403, 19428, 19432, 19424, 19384, 30590, 30578, 30527, 30523, 30524, 30468, 30519, 30496, 30497, 30523, 30525, 30524, 30575};

    /**
     * Builds label text by XOR-ing each element of encoded[i..i2) with i3.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final int count;
    public final String name;

    public NamedCount(String str, int i) {
        this.name = str;
        this.count = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NamedCount)) {
            return false;
        }
        NamedCount namedCount = (NamedCount) obj;
        if (!Checks.areEqual(this.name, namedCount.name)) {
            return false;
        }
        return this.count == namedCount.count;
    }

    @Override
    public int hashCode() {
        // A simple sum: a name whose hash is h with count 2 collides with a name hashing to h + 1
        // with count 1.
        return Values.hashStart(this.name) + this.count;
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 43, 19333));
        builder.append(this.name);
        builder.append(decode(43, 56, 30546));
        // Name sits between two decoded fragments; count closes the string.
        return ToStringHelper.closeWithInt(builder, this.count);
    }
}
