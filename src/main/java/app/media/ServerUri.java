/*
 * Builds SERVER_URI once, during class initialization, from a label in FlagStrings and two decoded
 * pieces, then parses the combined string with UriParser.
 */
package app.media;

import android.net.Uri;

public abstract class ServerUri {
    private static short[] encoded = {6701, 6762, 6765, 6768, 6775, 6754, 6767, 6767, 6701, 6754, 6771, 6762, 8129, 8141, 8140, 8150, 8135, 8140, 8150, 8088, 8077, 8077};
    public static final Uri SERVER_URI;

    // XOR-decodes the characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        // FlagStrings.firstLabel is read here, so it must already hold its value by the time this
        // class is initialized.
        StringBuilder builder = SharedHelpers.newBuilder().append(FlagStrings.firstLabel);
        // appendAndBuild combines the 12-character decoded piece with the builder that already
        // holds the label, and the resulting string becomes prefix.
        String prefix = SharedHelpers.appendAndBuild(decode(0, 12, 6659), builder);
        StringBuilder builder2 = SharedHelpers.newBuilder();
        // A second, fresh builder joins the 10-character decoded piece with prefix. The result is
        // parsed once and shared through the final field.
        SERVER_URI = UriParser.parse(SharedHelpers.appendPairAndBuild(decode(12, 22, 8098), prefix, builder2));
    }
}
