/*
 * Immutable value holding two booleans. Two holders are equal when both flags match. The hash
 * feeds the first flag's boolean hash and then the second flag into a combine step. The text form
 * is a label, the first flag, a second label, and then the second flag.
 */
package app.media;

public final class BooleanPairHolder extends BaseHolder {
    private static short[] stringData = new short[]{21066, 21117, 21098, 21119, 21098, 21113, 21086, 21115, 21103, 21098, 21119, 21102, 21103, 21027, 21090, 21112, 21064, 21113, 21102, 21098, 21119, 21090, 21092, 21093, 21046, 19115, 19111, 19182, 19188, 19142, 19186, 19187, 19176, 19168, 19170, 19177, 19130};
    public final boolean first;
    public final boolean second;

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        // The result has excludeLeft minus excludeRight chars. The end index must not be below the
        // start or past the table, or array creation or indexing throws.
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

   
    public BooleanPairHolder(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BooleanPairHolder) {
                BooleanPairHolder other2 = (BooleanPairHolder)other;
                if (this.first == other2.first && this.second == other2.second) {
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
        // The first flag goes through booleanHash and is then combined with the second flag. This
        // uses the same two fields, in the same order, as equals.
        return ArrayFactory.combineHash(ArrayFactory.booleanHash(this.first), this.second);
    }

    @Override
    public String toString() {
        // Table slices 0-25 and 25-37 give the two labels, each with its own XOR key.
        // ToStringFinisher appends the second flag and closes the text.
        StringBuilder builder = SharedHelpers.newBuilder().append(getString(0, 25, 21003))
                .append(this.first).append(getString(25, 37, 19079));
        return ToStringFinisher.appendAndClose(builder, this.second);
    }
}
