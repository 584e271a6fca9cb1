/*
 * Parses a string into a Uri and turns it into an image source: a null Uri is rejected, and two
 * particular schemes get extra checks before the builder becomes a UriImageSource.
 */
package app.media;

import android.net.Uri;

public abstract class UriRequestParser {
    public static UriImageSource parse(String originalUri) {
        Uri uri = UriParser.parse(originalUri);
        Builder builder = new Builder();
        Checks.validate(uri);
        builder.uri = uri;
        // The builder's policy is set to DONE for every parsed request.
        builder.policy = Status4.DONE;
        if (uri == null) {
            throw new MalformedRequestException(decode(145, 164, -7792));
        }
        Uri uri2 = EmptyUri.EMPTY;
        String type = uri.getScheme();
        // For the first checked scheme, the uri must be absolute with a path whose text after the
        // leading character is an integer: "/42" passes, while "/a" or "/" fails with a
        // malformed-request exception.
        if (decode(0, 3, -5176).equals(type)) {
            if (!builder.uri.isAbsolute()) {
                throw new MalformedRequestException(decode(73, 108, -7971));
            }
            if (builder.uri.getPath().isEmpty()) {
                throw new MalformedRequestException(decode(43, 73, -7772));
            }
            try {
                // The parsed number is discarded; only whether it parses matters.
                Integer.parseInt(builder.uri.getPath().substring(1));
            } catch (NumberFormatException e) {
                throw new MalformedRequestException(decode(3, 43, -6448));
            }
        }
        Uri uri3 = builder.uri;
        String type2 = uri3 == null ? null : uri3.getScheme();
        // The second checked scheme only needs an absolute uri; the scheme is read again from the
        // builder, which still holds the same uri.
        if (decode(108, 113, -6389).equals(type2) && !builder.uri.isAbsolute()) {
            throw new MalformedRequestException(decode(113, 145, -616));
        }
        return new UriImageSource(builder);
    }

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] encoded = {-5190, -5203, -5189, -6526, -6475, -6493, -6465, -6491, -6494, -6477, -6475, -6416, -6523, -6526, -6503, -6416, -6496, -6479, -6492, -6472, -6416, -6467, -6491, -6493, -6492, -6416, -6478, -6475, -6416, -6479, -6416, -6494, -6475, -6493, -6465, -6491, -6494, -6477, -6475, -6416, -6471, -6476, -6402, -7690, -7743, -7721, -7733, -7727, -7722, -7737, -7743, -7804, -7695, -7690, -7699, -7804, -7735, -7727, -7721, -7728, -7804, -7734, -7733, -7728, -7804, -7738, -7743, -7804, -7743, -7735, -7724, -7728, -7715, -8049, -8008, -8018, -8014, -8024, -8017, -8002, -8008, -7939, -8056, -8049, -8044, -7939, -8019, -8004, -8023, -8011, -7939, -8016, -8024, -8018, -8023, -7939, -8001, -8008, -7939, -8004, -8001, -8018, -8014, -8015, -8024, -8023, -8008, -7949, -6294, -6280, -6280, -6290, -6273, -551, -533, -533, -515, -532, -584, -563, -566, -559, -584, -536, -519, -532, -528, -584, -523, -531, -533, -532, -584, -518, -515, -584, -519, -518, -533, -521, -524, -531, -532, -515, -586, -7741, -7681, -7707, -7710, -7693, -7691, -7760, -7683, -7707, -7709, -7708, -7760, -7694, -7691, -7760, -7709, -7691, -7708, -7759};
}
