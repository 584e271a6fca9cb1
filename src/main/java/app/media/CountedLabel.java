/*
 * Immutable pair of an int count and a String label with value equality, hashing and a text form.
 * equals compares count first and skips the label comparison when counts differ. hashCode starts
 * from count * 31 and appends the label's hash, so objects equal by both fields get the same hash.
 * Nothing here rejects a null label.
 */
package app.media;

public final class CountedLabel {
    private static short[] encoded = new short[]{24349, 24364, 24366, 24358, 24364, 24362, 24360, 24329, 24354, 24378, 24355, 24353, 24354, 24364, 24361, 24351, 24360, 24382, 24381, 24354, 24355, 24382, 24360, 24421, 24383, 24360, 24379, 24356, 24382, 24356, 24354, 24355, 24432, 22845, 22833, 22898, 22901, 22911, 22852, 22883, 22904, 22828};

    /**
     * Produces toString fragments by XOR-ing encoded[i..i2) with key i3.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public final int count;
    public final String label;

    public CountedLabel(int i, String str) {
        this.count = i;
        this.label = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountedLabel)) {
            return false;
        }
        CountedLabel countedLabel = (CountedLabel) obj;
        if (this.count != countedLabel.count) {
            return false;
        }
        return Checks.areEqual(this.label, countedLabel.label);
    }

    @Override
    public int hashCode() {
        // For example a count of 2 gives the seed 62 before the label's hash is mixed in.
        return StringHashes.hashAppend(this.label, this.count * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = CommonUtils.newStringBuilder();
        builder.append(decode(0, 33, 24397));
        builder.append(this.count);
        builder.append(decode(33, 42, 22801));
        // Count sits between two decoded fragments and the label closes the string.
        return StringToStrings.closeWithString(this.label, builder);
    }
}
