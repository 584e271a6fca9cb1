package app.media;

import android.media.MediaCodec;
import android.os.Build;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Checks, codec error text and small helpers of the media export code.
 */
public final class MediaChecks {
    public static final int sdkVersion = Build.VERSION.SDK_INT;

    private MediaChecks() {
    }

    public static void checkArgument(boolean valid, String message) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(boolean valid, String message) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }

    public static void require(boolean valid, String message) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    public static String describeCodecError(MediaCodec.CodecException error) {
        return error.getDiagnosticInfo();
    }

    public static String diagnosticInfo(MediaCodec.CodecException error) {
        return error.getDiagnosticInfo();
    }

    /** The value's hash (0 for null) moved on one step. */
    public static int scaledHash(Object value) {
        return (value == null ? 0 : value.hashCode()) * 31;
    }

    public static void storeInt(Object[] values, int value, int index) {
        values[index] = value;
    }

    public static AbstractMap newMap() {
        return new LinkedHashMap();
    }

    public static Set newSet() {
        return new HashSet();
    }

    public static long toLong(Object value) {
        return ((Number) value).longValue();
    }
}
