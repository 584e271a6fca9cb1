package com.facebook.android.exoplayer2.util;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * The player's shared helpers, under their short names: device names, the empty byte array, the
 * escape pattern and escaped characters of cache file names, PCM encodings and frame sizes, time
 * conversions and the display size.
 */
public final class Util {
    /** Marks an unknown time. */
    private static final long TIME_UNSET = -9223372036854775807L;
    /** Marks the end of a source. */
    private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;

    public static final int SDK_INT = Build.VERSION.SDK_INT;
    /** The device name. */
    public static final String A01 = Build.DEVICE;
    /** The manufacturer. */
    public static final String A03 = Build.MANUFACTURER;
    /** The model. */
    public static final String A04 = Build.MODEL;
    /** A percent escape of a file name: '%' and two hex digits. */
    public static final Pattern A05 = Pattern.compile("%([A-Fa-f0-9]{2})");
    /** The empty byte array. */
    public static final byte[] A08 = new byte[0];

    private Util() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Whether the encoding is linear PCM: 8, 16, 24 or 32-bit integers, or 32-bit float. */
    public static boolean A0C(int encoding) {
        return encoding == 3 || encoding == 2 || encoding == 0x10000000 || encoding == 21
                || encoding == 0x20000000 || encoding == 22 || encoding == 0x30000000 || encoding == 4;
    }

    /** Bytes of one PCM frame: the sample size of the encoding times the channel count. */
    public static int A02(int encoding, int channelCount) {
        switch (encoding) {
            case 3:
                return channelCount;
            case 2:
            case 0x10000000:
                return channelCount * 2;
            case 21:
            case 0x20000000:
                return channelCount * 3;
            case 22:
            case 0x30000000:
            case 4:
                return channelCount * 4;
            default:
                throw new IllegalArgumentException("Unexpected PCM encoding " + encoding);
        }
    }

    /** Microseconds to milliseconds; the unknown and end-of-source marks stay as they are. */
    public static long A04(long timeUs) {
        return (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) ? timeUs : timeUs / 1000;
    }

    /** Microseconds to milliseconds; the unknown and end-of-source marks stay as they are. */
    public static long A05(long timeUs) {
        return A04(timeUs);
    }

    /** timestamp * multiplier / divisor, without overflowing where the two divide evenly. */
    public static long A06(long timestamp, long multiplier, long divisor) {
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return timestamp / (divisor / multiplier);
        }
        if (divisor < multiplier && multiplier % divisor == 0) {
            return timestamp * (multiplier / divisor);
        }
        return (long) (timestamp * ((double) multiplier / divisor));
    }

    /** Puts the display's physical size, from its current mode, in the point. */
    public static void A09(Point point, Display display) {
        Display.Mode mode = display.getMode();
        point.x = mode.getPhysicalWidth();
        point.y = mode.getPhysicalHeight();
    }

    /** Whether the character may not stand in a file name and is escaped. */
    public static boolean A0B(char c) {
        switch (c) {
            case '"':
            case '%':
            case '*':
            case '/':
            case ':':
            case '<':
            case '>':
            case '?':
            case '\\':
            case '|':
                return true;
            default:
                return false;
        }
    }
}
