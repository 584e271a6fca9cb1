/*
 * Works out how long a trimmed source lasts and passes the same source choice on to an
 * AudioCodecInfo. Both methods read ExportOptions in the same order. A CacheConfig in source takes
 * priority, outputFile is used next, and with neither an exception is thrown. getDurationMicros
 * returns microseconds, while applyTrim installs a listener built from the raw start and duration
 * values.
 */
package app.media;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class TrimUtils {
    private static short[] encodedStrings = {-2999, -2968, -3033, -2962, -2967, -2953, -2958, -2957, -3033, -2973, -2970, -2957,
            -2970, -3033, -2956, -2968, -2958, -2955, -2972, -2974, -3033, -2953, -2955, -2968, -2959, -2962, -2973,
            -2974, -2973, -9173, -9206, -9147, -9197, -9212, -9207, -9204, -9215, -9147, -9215, -9212, -9199, -9212,
            -9147, -9194, -9206, -9200, -9193, -9210, -9216, -9147, -9195, -9193, -9206, -9197, -9204, -9215, -9216,
            -9215};

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(chars);
    }

    public static final long getDurationMicros(Context context, DataSourceInfo dataSourceInfo, TrackType trackType, ExportOptions options) {
        try {
            CacheConfig cacheConfig = options.source;
            if (cacheConfig != null) {
                // The CacheConfig path delegates to CodecSupport with the encoder's fallback
                // setting; startTimeUs and durationUs are not read here.
                return CodecSupport.computeDurationMicros(null, dataSourceInfo, trackType, cacheConfig, options.encoderSettings.allowFallback());
            }
            File file = options.outputFile;
            if (file != null) {
                long start = options.startTimeUs;
                // A negative start is clamped to 0, so timing counts from the file's beginning.
                if (start < 0) {
                    start = 0;
                }
                long duration = options.durationUs;
                // A negative duration means it is read from the file. The final conversion treats
                // both values as milliseconds. Example: start 2000 and a file duration of 10000
                // give (10000 - 2000) * 1000 = 8,000,000.
                if (duration < 0) {
                    // Unknown duration: read it from the file itself
                    Uri uri = Uri.fromFile(file);
                    SharedChecks.checkNotNull(uri);
                    MediaData mediaData = UriOpener.openUri(context, uri, false);
                    if (mediaData == null) {
                        // -1 is returned when the file yields no media data, rather than an
                        // exception being thrown.
                        return -1L;
                    }
                    duration = mediaData.durationMs;
                }
                return TimeUnit.MILLISECONDS.toMicros(duration - start);
            }
            String str = decodeString(0, 29, -3065);
            throw new CodecException(str);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void applyTrim(AudioCodecInfo audioCodecInfo, ExportOptions options) {
        try {
            CacheConfig cacheConfig = options.source;
            if (cacheConfig != null) {
                audioCodecInfo.setCacheConfig(cacheConfig);
                return;
            }
            File file = options.outputFile;
            if (file != null) {
                audioCodecInfo.setSourceFile(file);
                long start = options.startTimeUs;
                long duration = options.durationUs;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Start and duration go to the listener unclamped, with MILLISECONDS as their
                // unit, unlike getDurationMicros, which clamps a negative start.
                audioCodecInfo.setListener(new MediaListener(unit, start, duration));
                return;
            }
            String str = decodeString(29, 58, -9115);
            throw new MissingSourceException(str);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
