/*
 * Holds a single content Uri built once during class initialization. The path is assembled from
 * FlagStrings.thirdLabel and a decoded segment. It is then combined with a second decoded segment
 * and parsed by UriParser.
 */
package app.media;

import android.net.Uri;

public class ProviderUri {
    private static short[] encodedStrings = {10924, 10987, 10982, 10983, 10988, 10998, 10987, 10998, 11003, 10924, 10980, 10983, 10989, 10928, 10924, 10979, 10994, 10987, 3273, 3269, 3268, 3294, 3279, 3268, 3294, 3216, 3205, 3205};
    /**
     * Runs before the static block below, so baseUri is still null during this constructor call.
     */
    public static final ProviderUri INSTANCE = new ProviderUri(0);
    public static final Uri baseUri;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    static {
        StringBuilder builder = SharedHelpers.newStringBuilder();
        builder.append(FlagStrings.thirdLabel);
        // Builds the path part from the label in the builder plus a decoded segment.
        String path = SharedHelpers.appendToString(decode(0, 18, 10882), builder);
        StringBuilder builder2 = SharedHelpers.newStringBuilder();
        // A fresh builder joins a second decoded segment with the path. The resulting text is
        // parsed once and shared by all callers.
        baseUri = UriParser.parse(SharedHelpers.appendTwoToString(decode(18, 28, 3242), path, builder2));
    }

    public ProviderUri() {}

    public ProviderUri(int i) {}
}
