/*
 * Immutable value pairing a kind and a detail string with a Payload and a variable-length argument
 * array. Equality, hashing and the text form are built from all four.
 */
package app.media;

import java.util.Arrays;

public final class FormatCall {
    private static short[] encoded = {23081, 23091, 23081, 29642};
    /**
     * The array reference is kept as passed in, so later writes through it change the results of
     * equals, hashCode and toString.
     */
    public final Object[] args;
    public final String detail;
    public final Payload payload;
    public final String kind;

    // XOR-decodes the characters encoded[start..end) with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(FormatCall.encoded[start + i] ^ key);
        }
        return new String(array);
    }

    public FormatCall(final String kind, final String detail, final Payload payload, final Object... args) {
        this.kind = kind;
        this.detail = detail;
        this.payload = payload;
        this.args = args;
    }

    @Override
    public boolean equals(final Object o) {
        // kind, detail and payload call equals on this instance's values, so a null in any of them
        // throws NullPointerException. Arrays.equals compares args one element at a time and does
        // not descend into nested arrays.
        return o == this || (o instanceof FormatCall && this.kind.equals(((FormatCall)o).kind) && this.detail.equals(((FormatCall)o).detail) && this.payload.equals(((FormatCall)o).payload) && Arrays.equals(this.args, ((FormatCall)o).args));
    }

    @Override
    public int hashCode() {
        // Each part is rotated by a different multiple of 8 bits before the XOR, so equal hashes
        // in two fields do not simply cancel out.
        return this.kind.hashCode() ^ Integer.rotateLeft(this.detail.hashCode(), 8) ^ Integer.rotateLeft(this.payload.hashCode(), 16) ^ Integer.rotateLeft(Arrays.hashCode(this.args), 24);
    }

    @Override
    public String toString() {
        final String kind = this.kind;
        final String detail = this.detail;
        final Payload payload = this.payload;
        final String argsText = Arrays.toString(this.args);
        // kind, a decoded separator and detail come first. The one-character separator then comes
        // before payload, and it is passed again with the args text to
        // SharedHelpers.appendAndBuild.
        final StringBuilder builder = SharedHelpers.builderOf(kind).append(decode(0, 3, 23049)).append(detail);
        final String separator = decode(3, 4, 29674);
        return SharedHelpers.appendAndBuild(separator, argsText, builder.append(separator).append(payload));
    }
}
