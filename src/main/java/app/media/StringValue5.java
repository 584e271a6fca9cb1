/*
 * Immutable holder for a single string. equals compares it through SharedChecks.areEqual, and
 * hashCode is the string's own hash. The text form is a 36-char label from the table followed by
 * the value.
 */
package app.media;

public final class StringValue5 extends BaseHolder {
    private static short[] stringData = new short[]{18387, 18404, 18419, 18406, 18419, 18400, 18387, 18400, 18406, 18368, 18423, 18404, 18427, 18401, 18427, 18429, 18428, 18375, 18402, 18422, 18419, 18406, 18423, 18362, 18428, 18423, 18405, 18368, 18423, 18404, 18427, 18401, 18427, 18429, 18428, 18351};
    public final String value;

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        // The length is excludeLeft minus excludeRight, so the slice must lie inside stringData
        // with the start not above the end.
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

    
    public StringValue5(String value) {
        this.value = value;
    }

    /**
     * Both null and non-null values are handed to SharedChecks.areEqual.
     */
    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StringValue5) {
                StringValue5 other2 = (StringValue5)other;
                if (SharedChecks.areEqual(this.value, other2.value)) {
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
        // String.hashCode depends only on the content, so equal text gives an equal hash. For
        // example, "ab" gives 97*31+98 = 3105.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder().append(getString(0, 36, 18322));
        // appendAndClose adds the value after the label and returns the finished text.
        return ValueUtil.appendAndClose(this.value, builder);
    }
}
