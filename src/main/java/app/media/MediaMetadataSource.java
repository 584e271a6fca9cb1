/*
 * Reads video metadata with MediaMetadataRetriever and turns it into MediaData, caching each
 * result by Uri. getMetadataFromUri opens the source either through an AssetFileDescriptor from
 * the ContentResolver or with setDataSource(context, uri). getMetadataFromUrl hands the URL string
 * to the retriever. Both then call buildMetadata, which parses sizes, rotation, color, duration
 * and bitrate with fallback defaults. Failures are rethrown wrapped with a message about the
 * source. Each retriever is released and its trace section ended in a finally block. Nothing here
 * removes cache entries.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.AbstractMap;
import java.util.HashMap;

public class MediaMetadataSource implements DataSourceInfo {
    // Strings are stored XOR-encoded and decoded on use.
    private static short[] DATA = {-6002, -5999, -5988, -5987, -5993, 8549, 8527, 8517, 8514, 8531, 8539, 8544, 8543, 8530,
            8531, 8537, 8571, 8531, 8514, 8535, 8530, 8535, 8514, 8535, 8563, 8526, 8514, 8516, 8535, 8533, 8514, 8537,
            8516, 8472, 8531, 8526, 8514, 8516, 8535, 8533, 8514, 844, 7167, 7152, 7157, 7164, 7097, 7165, 7164, 7146,
            7162, 7147, 7152, 7145, 7149, 7158, 7147, 7097, 7159, 7148, 7157, 7157, 3642, 3637, 3632, 3641, 3708, 3634,
            3635, 3624, 3708, 3642, 3635, 3625, 3634, 3640, 8085, 8090, 8095, 8086, 8147, 8087, 8086, 8064, 8080, 8065,
            8090, 8067, 8071, 8090, 8092, 8093, 8147, 8090, 8093, 8069, 8082, 8095, 8090, 8087, 7831, 7850, 7857, 7863,
            7842, 7846, 7867, 7869, 7868, 7922, 7867, 7868, 7922, 7863, 7850, 7846, 7840, 7859, 7857, 7846, 7839, 7863,
            7862, 7867, 7859, 7839, 7863, 7846, 7859, 7862, 7859, 7846, 7859, 7922, 7867, 7841, 7828, 7867, 7870, 7863,
            7831, 7850, 7867, 7841, 7846, 7841, 7912, 7922, 4218, 4138, 4155, 4142, 4146, 4218, 4147, 4137, 4192, 4218,
            3593, 3648, 3674, 3593, 3675, 3660, 3656, 3661, 3656, 3659, 3653, 3660, 3603, 3593, 8553, 8480, 8506, 8553,
            8510, 8507, 8480, 8509, 8488, 8491, 8485, 8492, 8563, 8553, 8956, 8890, 8885, 8880, 8889, 8956, 8879, 8885,
            8870, 8889, 8956, 8885, 8882, 8956, 8894, 8869, 8872, 8889, 8879, 8934, 8956, 7895, 7825, 7838, 7835, 7826,
            7895, 7810, 7813, 7838, 7895, 7838, 7812, 7885, 7895, 9589, 9544, 9555, 9557, 9536, 9540, 9561, 9567, 9566,
            9488, 9561, 9566, 9488, 9557, 9544, 9540, 9538, 9553, 9555, 9540, 9597, 9557, 9556, 9561, 9553, 9597, 9557,
            9540, 9553, 9556, 9553, 9540, 9553, 9488, 9561, 9566, 9542, 9553, 9564, 9561, 9556, 9488, 9536, 9553, 9540,
            9560, 9500, 9488, 9541, 9538, 9561, 9488, 9561, 9539, 9482, 9488, 1304, 1330, 1336, 1343, 1326, 1318, 1309,
            1314, 1327, 1326, 1316, 1286, 1326, 1343, 1322, 1327, 1322, 1343, 1322, 1294, 1331, 1343, 1337, 1322, 1320,
            1343, 1316, 1337, 1381, 1326, 1331, 1343, 1337, 1322, 1320, 1343, 2390, 2411, 2416, 2422, 2403, 2407, 2426,
            2428, 2429, 2355, 2426, 2429, 2355, 2422, 2411, 2407, 2401, 2418, 2416, 2407, 2398, 2422, 2423, 2426, 2418,
            2398, 2422, 2407, 2418, 2423, 2418, 2407, 2418, 2345, 2355, 2355, 2421, 2426, 2431, 2422, 2355, 2406, 2401,
            2431, 2355, 2426, 2400, 2345, 2355};
    public final Context context;
    /**
     * Maps Uri to MediaData for both lookup methods; URL results are keyed by the Uri parsed from
     * the URL's string.
     */
    public final HashMap cache;
    /**
     * When true, getMetadataFromUri reads through a ContentResolver asset descriptor instead of
     * setDataSource(context, uri).
     */
    public final boolean useAssetDescriptor;

    /**
     * Each character is DATA[start + i] XORed with key, for i from 0 up to the exclusive end.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    public MediaMetadataSource(Context context, boolean useAssetDescriptor) {
        this.context = context;
        this.useAssetDescriptor = useAssetDescriptor;
        this.cache = CollectionFactory.newHashMap();
    }

    /**
     * TextUtils.isEmpty covers null as well as empty text, so a missing key, an empty value or a
     * non-decimal value all yield defaultValue; "1920" yields 1920.
     */
    public static int extractIntMetadata(MediaMetadataRetriever mediaMetadataRetriever, int key, int defaultValue) {
        String extractMetadata = mediaMetadataRetriever.extractMetadata(key);
        if (TextUtils.isEmpty(extractMetadata)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(extractMetadata);
        } catch (NumberFormatException unused) {
            return defaultValue;
        }
    }

    /**
     * fileSize goes into MediaData unchanged: callers pass the file length for Uri sources and -1
     * for URLs.
     */
    public static MediaData buildMetadata(MediaMetadataRetriever mediaMetadataRetriever, long fileSize) {
        // Missing sizes become -1 and a missing rotation becomes 0.
        int width = extractIntMetadata(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, -1);
        int height = extractIntMetadata(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, -1);
        int rotation = extractIntMetadata(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, 0);
        // The transfer defaults to SDR video. Only ST2084 and HLG pass through, and
        // any other reported transfer is folded back to SDR video.
        int colorTransfer = MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
        int colorStandard;
        // The color keys exist only from API 30. Older devices always get standard
        // BT.709 and SDR transfer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            int transfer = extractIntMetadata(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_COLOR_TRANSFER, MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
            if (transfer == MediaFormat.COLOR_TRANSFER_ST2084) {
                colorTransfer = MediaFormat.COLOR_TRANSFER_ST2084;
            } else if (transfer == MediaFormat.COLOR_TRANSFER_HLG) {
                colorTransfer = MediaFormat.COLOR_TRANSFER_HLG;
            }
            // Unlike the transfer, the reported color standard is kept as is; BT.709 is used only
            // when it is missing or unparseable.
            colorStandard = extractIntMetadata(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_COLOR_STANDARD, MediaFormat.COLOR_STANDARD_BT709);
        } else {
            colorStandard = MediaFormat.COLOR_STANDARD_BT709;
        }
        String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // A missing or unparseable duration stays 0, and a missing or unparseable bitrate
        // stays -1.
        long duration = 0;
        if (!TextUtils.isEmpty(durationText)) {
            try {
                duration = Long.parseLong(durationText);
            } catch (NumberFormatException unused) {
            }
        }
        long bitrate = -1;
        String bitrateText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        if (!TextUtils.isEmpty(bitrateText)) {
            try {
                bitrate = Long.parseLong(bitrateText);
            } catch (NumberFormatException unused2) {
            }
        }
        String location = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
        String date = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
        String hasAudio = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        String composer = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_COMPOSER);
        boolean hasAudioTrack = ValueUtil.parseFlag(hasAudio);
        String label = decode(0, 5, -5928);
        // Only location, date, composer, the fixed decoded label, the size, rotation, color,
        // duration, bitrate, fileSize and audio flag are filled. The other slots get null or -1.
        return new MediaData(null, null, null, null, location, date, null, null, composer, label, null, width, height, rotation, colorTransfer, colorStandard, -1, duration, bitrate, fileSize, hasAudioTrack);
    }

    @Override
    public MediaData getMetadataFromUri(Uri uri) {
        AbstractMap map = this.cache;
        // A cache hit returns before any trace section or retriever is created.
        if (map.containsKey(uri)) {
            return (MediaData) map.get(uri);
        }
        // From here on, the outer finally ends this section and releases the retriever on every
        // exit path.
        Trace.beginSection(decode(5, 41, 8502));
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            try {
                if (this.useAssetDescriptor) {
                    AssetFileDescriptor assetFileDescriptor = null;
                    try {
                        Context context = this.context;
                        Guards.check(context);
                        ContentResolver contentResolver = context.getContentResolver();
                        try {
                            assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, decode(41, 42, 830));
                        } catch (FileNotFoundException e) {
                            String message = decode(62, 76, 3676);
                            throw new IllegalArgumentException(message, e);
                        }
                        // openAssetFileDescriptor can return null, which is also rejected as an
                        // illegal argument.
                        if (assetFileDescriptor == null) {
                            throw SharedHelpers.newIllegalArgument(decode(42, 62, 7065));
                        }
                        FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
                        // An invalid descriptor is rejected before the retriever reads from it.
                        if (!fileDescriptor.valid()) {
                            throw SharedHelpers.newIllegalArgument(decode(76, 100, 8179));
                        }
                        // A negative declared length (AssetFileDescriptor.UNKNOWN_LENGTH) means
                        // the whole file, so the descriptor is passed alone. Otherwise only the
                        // range from the start offset for the declared length is read.
                        if (assetFileDescriptor.getDeclaredLength() < 0) {
                            mediaMetadataRetriever.setDataSource(fileDescriptor);
                        } else {
                            mediaMetadataRetriever.setDataSource(fileDescriptor, assetFileDescriptor.getStartOffset(), assetFileDescriptor.getDeclaredLength());
                        }
                    } catch (Throwable th) {
                        if (assetFileDescriptor != null) {
                            try {
                                assetFileDescriptor.close();
                            } catch (IOException unused) {
                            }
                        }
                        throw th;
                    }
                    // This close runs after setDataSource succeeds.
                    if (assetFileDescriptor != null) {
                        try {
                            assetFileDescriptor.close();
                        } catch (IOException unused) {
                        }
                    }
                } else {
                    Context context = this.context;
                    Guards.check(context);
                    mediaMetadataRetriever.setDataSource(context, uri);
                }
                // The size is the file length at the Uri path, or 0 without a path. Only
                // successful results are cached, so a failing Uri is retried on every call.
                MediaData buildMetadata = buildMetadata(mediaMetadataRetriever, uri.getPath() != null ? ArrayBuilder.fileLength(uri.getPath()) : 0L);
                map.put(uri, buildMetadata);
                return buildMetadata;
            } catch (Exception exception) {
                // For a Uri with a path, the message records the file's existence, readability,
                // writability and length, all checked at failure time. A Uri without a path gets
                // its exception from AndroidUtils.buildException instead.
                if (uri.getPath() != null) {
                    StringBuilder message = SharedHelpers.newStringBuilder();
                    message.append(decode(100, 148, 7890));
                    message.append(FileUtil.fromPath(uri.getPath()).exists());
                    message.append(decode(148, 158, 4186));
                    message.append(uri.getPath());
                    message.append(decode(158, 172, 3625));
                    message.append(FileUtil.fromPath(uri.getPath()).canRead());
                    message.append(decode(172, 186, 8521));
                    message.append(FileUtil.fromPath(uri.getPath()).canWrite());
                    message.append(decode(186, 207, 8924));
                    message.append(ArrayBuilder.fileLength(uri.getPath()));
                    ArrayFiller.appendTo(uri, decode(207, 221, 7927), message);
                    throw ExceptionFactory2.wrap(message.toString(), exception);
                }
                StringBuilder message = SharedHelpers.newStringBuilder();
                throw AndroidUtils.buildException(uri, decode(221, 277, 9520), message);
            }
        } finally {
            // Release errors are swallowed, so they cannot replace the returned value or the
            // exception already being thrown.
            Trace.endSection();
            try {
                mediaMetadataRetriever.release();
            } catch (Throwable unused2) {
            }
        }
    }

    @Override
    public MediaData getMetadataFromUrl(URL url) {
        // The cache key is parsed from the URL string, so repeat calls with the same URL hit the
        // cache.
        Uri uri = UriParser.parse(url.toString());
        AbstractMap map = this.cache;
        if (map.containsKey(uri)) {
            return (MediaData) map.get(uri);
        }
        Trace.beginSection(decode(277, 313, 1355));
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // An empty header map is passed, and the size is -1 because no local file length is
            // read for a URL.
            mediaMetadataRetriever.setDataSource(url.toString(), CollectionFactory.newHashMap());
            MediaData buildMetadata = buildMetadata(mediaMetadataRetriever, -1L);
            // The key is parsed again from the same string, so it matches the lookup key above.
            map.put(UriParser.parse(url.toString()), buildMetadata);
            return buildMetadata;
        } catch (Exception exception) {
            // Any Exception is wrapped with a message built around the URL; the retriever is still
            // released in finally.
            StringBuilder message = SharedHelpers.newStringBuilder();
            ArrayFiller.appendTo(url, decode(313, 362, 2323), message);
            throw ExceptionFactory2.wrap(message.toString(), exception);
        } finally {
            Trace.endSection();
            try {
                mediaMetadataRetriever.release();
            } catch (Throwable unused) {
            }
        }
    }
}
