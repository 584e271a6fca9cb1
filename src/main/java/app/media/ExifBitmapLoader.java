/*
 * Describes a local image file from a URI without decoding its pixels. It reads the bitmap bounds,
 * turns the EXIF orientation into a rotation, reads two more EXIF attributes and takes the file
 * length, then packs these into a MediaData. A trace section covers the whole URI load and is
 * ended both before the null-path exception and before the return. Loading from a URL always
 * throws.
 */
package app.media;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Trace;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public final class ExifBitmapLoader implements DataSourceInfo {
    private static short[] encoded = {1177, 1213, 1201, 1207, 1205, 1181, 1205, 1188, 1201, 1204, 1201, 1188, 1201, 1173,
            1192, 1188, 1186, 1201, 1203, 1188, 1215, 1186, 1278, 1205, 1192, 1188, 1186, 1201, 1203, 1188, 2419, 2382,
            2389, 2393, 2386, 2376, 2397, 2376, 2389, 2387, 2386, 601, 638, 630, 627, 634, 635, 575, 619, 624, 575, 633,
            634, 619, 636, 631, 575, 602, 615, 630, 633, 598, 625, 619, 634, 621, 633, 638, 636, 634, 561, 587, 606,
            600, 576, 604, 592, 591, 582, 589, 598, 600, 599, 587, 549, 575, 4805, 4841, 4854, 4863, 4852, 4847, 4833,
            4846, 4850, 6924, 6952, 6948, 6946, 6944, 6920, 6944, 6961, 6948, 6945, 6948, 6961, 6948, 6912, 6973, 6961,
            6967, 6948, 6950, 6961, 6954, 6967, 8020, 8051, 8059, 8062, 8055, 8054, 7986, 8038, 8061, 7986, 8052, 8055,
            8038, 8049, 8058, 7986, 8023, 8042, 8059, 8052, 8027, 8060, 8038, 8055, 8032, 8052, 8051, 8049, 8055, 7996,
            8006, 8019, 8021, 8013, 8031, 8029, 8022, 8023, 8030, 7976, 7986, 7991, 8033, 5646, 5676, 5671, 5670, 5679,
            8518, 8546, 8558, 8552, 8554, 8514, 8554, 8571, 8558, 8555, 8558, 8571, 8558, 8522, 8567, 8571, 8573, 8558,
            8556, 8571, 8544, 8573, 7990, 7982, 7977, 7986, 7977, 5678, 5673, 5682, 5749, 5692, 5694, 5679, 5643, 5690,
            5679, 5683, 5747, 5746, 5755, 5682, 5672, 5755, 5685, 5678, 5687, 5687, 8809, 8802, 8749, 8803, 8802, 8825,
            8749, 8814, 8812, 8801, 8801, 8749, 8808, 8821, 8825, 8831, 8812, 8814, 8825, 8768, 8808, 8809, 8804, 8812,
            8768, 8808, 8825, 8812, 8809, 8812, 8825, 8812, 8749, 8802, 8803, 8749, 8824, 8831, 8801, 8749, 8811, 8802,
            8831, 8749, 8804, 8800, 8812, 8810, 8808};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public ExifBitmapLoader() {
    }

    /**
     * Holds no state; the int argument is not read.
     */
    public ExifBitmapLoader(int ignored) {
    }

    @Override
    public final MediaData loadFromUrl(URL url) {
        throw SharedHelpers.newRuntimeException(decode(213, 262, 8717));
    }

    @Override
    public final MediaData loadFromUri(Uri uri) {
        SharedChecks.checkNotNull(uri, 0);
        Trace.beginSection(decode(0, 30, 1232));

        String path = uri.getPath();
        // A URI with no path cannot name a file; the trace section is closed before throwing, so
        // it stays balanced.
        if (path == null) {
            Trace.endSection();
            throw Exceptions.newRuntimeException(decode(192, 213, 5723));
        }

        File file = JsonFactory.fileOf(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile reads only the header and fills outWidth and
        // outHeight; an unreadable file leaves them at -1, and that value goes into the result.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int height = options.outHeight;
        int width = options.outWidth;
        String orientationPath = file.getPath();
        SharedChecks.checkNotNull(orientationPath);

        // Maps the EXIF orientation to a rotation in degrees.
        int rotation;
        // Each EXIF read opens its own ExifInterface. A failure here only sets rotation to 0, so a
        // file without usable EXIF still yields a result.
        try {
            ExifInterface exif = new ExifInterface(orientationPath);
            String tag = decode(30, 41, 2364);
            rotation = 0;
            int orientation = exif.getAttributeInt(tag, ExifInterface.ORIENTATION_UNDEFINED);
            // ROTATE_180, ROTATE_90 and ROTATE_270 map to 180, 90 and 270 degrees. Mirrored or
            // missing orientations give 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270;
            }
        } catch (IOException | RuntimeException e) {
            rotation = 0;
        }

        String attributePath = file.getPath();
        SharedChecks.checkNotNull(attributePath);
        String errorPrefix = decode(41, 86, 543);
        String attributeValue;
        // A failed attribute read is logged and gives null rather than ending the load.
        try {
            attributeValue = (new ExifInterface(attributePath)).getAttribute(decode(86, 95, 4742));
        } catch (IOException | RuntimeException e) {
            MediaLogger.logError(decode(95, 117, 6981), ErrorMessageStrings.formatError(errorPrefix, SharedHelpers.newBuilder(), e), e);
            attributeValue = null;
        }

        String extraAttributePath = file.getPath();
        SharedChecks.checkNotNull(extraAttributePath);
        String errorFormat = decode(117, 160, 7954);
        String extraAttributeValue;
        try {
            extraAttributeValue = (new ExifInterface(extraAttributePath)).getAttribute(decode(160, 165, 5699));
        } catch (IOException | RuntimeException e) {
            String logTag = decode(165, 187, 8463);
            // The log arguments are the value putThrowable places from the exception at index 0
            // and the exception itself at index 1.
            Object[] args = new Object[2];
            ExceptionFactory2.putThrowable(e, args, 0);
            args[1] = e;
            MediaLogger.logWithArgs(logTag, errorFormat, args);
            extraAttributeValue = null;
        }

        // File.length gives 0 for a file that is missing or cannot be read.
        long length = file.length();
        String typeLabel = decode(187, 192, 8038);
        // Only the dimensions, rotation, file length, the two attribute values and the type label
        // vary; the other slots are fixed nulls, zeros, -1 values and false.
        MediaData data = new MediaData(null, attributeValue, extraAttributeValue, null, null, null, null, null, null,
                typeLabel, null, width, height, rotation, 0, 0, -1, -1L, -1L, length, false);
        Trace.endSection();
        return data;
    }
}
