/*
 * Turns a URI or URI string into MediaData, choosing a reader by how the URI's normalized path
 * ends. openUri records whether the URI has a path through Flag.setEnabled. It reads paths with a
 * decoded suffix through MediaMetadataSource and all other paths through ExifBitmapLoader,
 * returning null on an IOException and letting other exceptions propagate. openUriString parses a
 * string first, and logs any exception and returns null. isEmptyStream is a separate check on
 * ExportOptions.
 */
package app.media;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public abstract class UriOpener {
    private static short[] ENCODED = {-1167, -1216, -1195, -1207, -1279, -1214, -1216, -1201, -1201, -1202, -1195, -1279,
            -1213, -1212, -1279, -1201, -1196, -1203, -1203, -1279, -1214, -1202, -1201, -1195, -1212, -1201, -1195,
            -1164, -1197, -1208, -1253, -1279, -3461, -3484, -3479, -3480, -3486, -3550, -3488, -3459, -3527, -4549,
            -4572, -4567, -4568, -4574, -4335, -4297, -4316, -4309, -4298, -4314, -4310, -4319, -4320, -4336, -4303,
            -4308, -4311, -2768, -2803, -2794, -2800, -2811, -2815, -2788, -2790, -2789, -2731, -2788, -2789, -2731,
            -2800, -2803, -2815, -2809, -2796, -2794, -2815, -2781, -2788, -2799, -2800, -2790, -2760, -2800, -2815,
            -2796, -2799, -2796, -2815, -2796, -2731, -2797, -2790, -2809, -2731, -2797, -2788, -2791, -2800, -2779,
            -2796, -2815, -2787, -2737, -2731, -2736, -2810};

    // Decodes the XOR-obfuscated string stored at [start, end) of ENCODED.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public static final MediaData openUri(Context context, Uri uri, boolean sourceFlag) {
        // Computed before any reader runs. The Flag call receives this result and a message that
        // includes the URI.
        boolean hasPath = uri.getPath() != null;
        StringBuilder stringBuilder = SharedHelpers.newStringBuilder();
        String message = decode(0, 32, -1247);
        Flag.setEnabled(hasPath, SharedHelpers.concatObject(uri, message, stringBuilder));
        // Both the normalize and endsWith calls pass false as their last argument. The path is
        // normalized with a decoded argument, then its ending is compared with a decoded suffix.
        if (StringUtil.endsWith(LineBreakingParser.normalize(FileRefs.of(uri.getPath()).getPath(), decode(32, 41, -3571), false), decode(41, 46, -4531), false)) {
            MediaMetadataSource source = new MediaMetadataSource(context, sourceFlag);
            try {
                return source.getMetadataFromUri(uri);
            } catch (Exception unused2) {
                // The readers declare no IOException, so javac lets only Exception be caught here.
                if (!(unused2 instanceof IOException)) throw unused2;
                return null;
            }
        }
        Flag.setEnabled(uri.getPath() != null, Punctuation.describeUri(message, uri));
        // Reached for every path that does not have the suffix.
        ExifBitmapLoader loader = new ExifBitmapLoader(0);
        try {
            return loader.loadFromUri(uri);
        } catch (Exception unused) {
            // Only IOException is turned into null. Any other exception leaves openUri.
            if (!(unused instanceof IOException)) throw unused;
            return null;
        }
    }

    public static final MediaData openUriString(Context context, String str) {
        // A null string returns null without logging.
        if (str != null) {
            try {
                Uri parse = UriParser.parse(str);
                CoreUtils.requireNotNull(parse);
                return openUri(context, parse, false);
            } catch (Exception e) {
                Object[] args = ArrayUtil.singletonArray(str);
                MediaLogger.error(decode(46, 59, -4283), decode(59, 109, -2699), e, args);
            }
        }
        return null;
    }

    /**
     * True only when there is no video format and the start time is 0 or -1. For example, a null
     * format with a start of 500 gives false, and any non-null format gives false.
     */
    public static final boolean isEmptyStream(ExportOptions exportOptions) {
        if (exportOptions.videoFormat == null) {
            long j = exportOptions.startTimeUs;
            if (j == 0L || j == -1L) {
                return true;
            }
        }
        return false;
    }
}
