/*
 * Immutable boolean value. Two values are equal when their flags match, and the hash is 1231 for
 * true and 1237 for false. The text form is a fixed label followed by the flag.
 */
package app.media;

public final class PlainBooleanValue extends BaseValue {
    private static short[] stringData = new short[]{23405, 23386, 23373, 23384, 23373, 23390, 23407, 23390, 23369, 23373, 23384, 23369, 23368, 23300, 23365, 23391, 23405, 23385, 23384, 23363, 23371, 23369, 23362, 23313};
    public final boolean value;

    // Decodes a slice of the obfuscated string table.
    private static String getString(int excludeRight, int excludeLeft, int offset) {
        // The char count is excludeLeft minus excludeRight, so a reversed or out-of-range slice
        // makes this throw.
        char[] chars = new char[excludeLeft - excludeRight];

        for(int temp = 0; temp < excludeLeft - excludeRight; ++temp) {
            chars[temp] = (char)(stringData[excludeRight + temp] ^ offset);
        }

        return new String(chars);
    }

   
    public PlainBooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PlainBooleanValue) {
                PlainBooleanValue other2 = (PlainBooleanValue)other;
                if (this.value == other2.value) {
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
        // These are the constants Boolean.hashCode uses, so the result equals
        // Boolean.valueOf(value).hashCode(), for example 1231 for true.
        return this.value ? 1231 : 1237;
    }

    @Override
    public String toString() {
        // The label is table slice 0-24 read with its own key.
        StringBuilder builder = SharedHelpers.newBuilder().append(getString(0, 24, 23340));
        // ToStringFinisher appends the flag after the label and returns the closed text.
        return ToStringFinisher.appendAndClose(builder, this.value);
    }
}
