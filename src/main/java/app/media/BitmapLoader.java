/*
 * Loads a Bitmap from an origin string in one of three ways, picked by which decoded prefix the
 * string starts with: a filesystem path taken from the parsed URI, an Android resource looked up
 * by name, type and package, or a stream served by the context's StreamCache. An origin matching
 * none of the prefixes yields null. In the cache branch the same URI is opened twice, once to
 * decode pixels and once to read metadata through ExifReader, and the bitmap is turned 90 degrees
 * when that metadata asks for it. Any throwable, checked or not, leaves load unchanged through
 * rethrow.
 */
package app.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.InputStream;

public abstract class BitmapLoader {
    /**
     * Character table for decode; each caller passes its own start, end and key, so a slice only
     * means something together with the key used at that call.
     */
    private static short[] encoded = {-5351, -5354, -5357, -5350, -6981, -7012, -7036, -7021, -7010, -7013, -7018, -6958,
            -7038, -7021, -7034, -7014, -2696, -2697, -2691, -2709, -2698, -2704, -2691, -2761, -2709, -2692, -2710,
            -2698, -2708, -2709, -2694, -2692, -6583, -6561, -6580, -6566, -6580, -6577, -6591, -6584, -8260, -8293,
            -8317, -8300, -8295, -8292, -8303, -8235, -8315, -8300, -8298, -8290, -8300, -8302, -8304, -8235, -8293,
            -8300, -8296, -8304, -8059, -8030, -8006, -8019, -8032, -8027, -8024, -7956, -8002, -8023, -8001, -8029,
            -8007, -8002, -8017, -8023, -7956, -8030, -8019, -8031, -8023, -8287, -8275, -8276, -8266, -8281, -8276,
            -8266, -70, -99, -123, -110, -97, -102, -105, -45, -122, -127, -97};

    // XOR-decodes encoded[start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // The XOR is done in int and narrowed to char, so only the low 16 bits of each result
            // survive.
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public static final Bitmap load(MediaContext context, String origin) {
        try {
            // context is checked first, even for origins whose branch never uses it.
            SharedChecks.checkParameterNotNull(context, 1);
            Uri uri = Uri.parse(origin);
            if (uri == null) {
                throw SharedHelpers.newRuntimeException(decode(88, 99, -13));
            } else {
                String lastPathSegment;
                // Prefixes are tried in this order and the first match wins; an origin matching
                // none of the three falls through to the null return.
                if (ByteArrayUtil.startsWithPrefix(decode(0, 4, -5249), 1, origin)) {
                    String path = uri.getPath();
                    if (path == null) {
                        throw SharedHelpers.newRuntimeException(decode(4, 16, -6926));
                    }
                    // The URI path is resolved to its canonical path through JsonFactory.openFile
                    // before decoding; BitmapFactory.decodeFile returns null rather than throwing
                    // when the file cannot be decoded.
                    return BitmapFactory.decodeFile(JsonFactory.openFile(path).getCanonicalPath());
                } else if (ByteArrayUtil.startsWithPrefix(decode(16, 32, -2791), 1, origin)) {
                    lastPathSegment = uri.getLastPathSegment();
                    if (lastPathSegment == null) {
                        throw SharedHelpers.newRuntimeException(decode(60, 81, -7988));
                    } else {
                        // str is the resource type given to getIdentifier, whose arguments are
                        // name, type and package; the last path segment is the name and the host
                        // is the package.
                        String str = decode(32, 40, -6611);
                        String host = uri.getHost();
                        if (host != null) {
                            Resources resourcesOf = Booleans.resourcesOf(context.resourceHolder.context);
                            return BitmapFactory.decodeResource(resourcesOf, resourcesOf.getIdentifier(lastPathSegment, str, host));
                        }
                        throw SharedHelpers.newRuntimeException(decode(40, 60, -8203));
                    }
                } else if (!ByteArrayUtil.startsWithPrefix(decode(81, 88, -8254), 1, origin)) {
                    return null;
                } else {
                    InputStream bitmapStream;
                    Bitmap decodedBitmap;
                    StreamCache cache = context.getCache();
                    // A missing cache, or a cache with no stream for the URI, leaves the bitmap
                    // null without any error.
                    if (cache == null || (bitmapStream = cache.openStream(uri)) == null) {
                        decodedBitmap = null;
                    } else {
                        try {
                            decodedBitmap = BitmapFactory.decodeStream(bitmapStream);
                        } catch (Throwable th) {
                            // On failure the stream is closed with the original throwable passed
                            // along, and that throwable is rethrown; on success the stream is
                            // closed right after decoding.
                            CloseUtil.closeFinally(bitmapStream, th);
                            throw th;
                        }
                        bitmapStream.close();
                    }
                    // A fresh stream is opened because decoding has already read through the first
                    // one, and ExifReader needs the data from the start.
                    StreamCache exifCache = context.getCache();
                    InputStream exifStream;
                    ExifReader exif;
                    if (exifCache == null || (exifStream = exifCache.openStream(uri)) == null) {
                        exif = null;
                    } else {
                        try {
                            exif = new ExifReader(exifStream);
                        } catch (Throwable th) {
                            CloseUtil.closeFinally(exifStream, th);
                            throw th;
                        }
                        exifStream.close();
                    }
                    // Only the value 6 from exif.getInt(1) triggers rotation; a missing reader or
                    // any other value returns the bitmap as decoded, which may be null.
                    if (exif == null || exif.getInt(1) != 6) {
                        return decodedBitmap;
                    }
                    if (decodedBitmap != null) {
                        Matrix matrix = JsonFactory.newMatrix();
                        matrix.postRotate(90.0F);
                        // The matrix is applied over the full bitmap with filtering on, so width
                        // and height swap, e.g. 400x300 becomes 300x400.
                        Bitmap createBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
                        SharedChecks.checkNotNull(createBitmap);
                        return createBitmap;
                    }
                    return null;
                }
            }
        } catch (Throwable undeclared) {
            // Throwables from decoding, closing or path resolution propagate as they are, not
            // wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at runtime and the original throwable propagates;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
