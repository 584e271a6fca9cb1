/*
 * Checks whether a video codec's advertised performance points cover a requested size and frame
 * rate. It returns 0 when the codec lists no points, or when the Util device fields match any of
 * five decoded values (two exact matches and three prefixes). Otherwise it builds one
 * PerformancePoint from the request and scans the list for a point that covers it.
 */
package app.media;

import android.media.MediaCodecInfo;

import com.facebook.android.exoplayer2.util.Util;

import java.util.List;

public abstract class VideoPerformancePoints {
    private static short[] encodedStrings = {(short) -8503, (short) -8485, (short) -8488, (short) -8504, (short) -8493, (short) -8492, (short) -8485, (short) -9448, (short) -9451, (short) -9464, (short) -9441, (short) -9445, (short) -9450, (short) -7338, (short) -7297, (short) -7308, (short) -7307, (short) -7316, (short) -7307, (short) -7366, (short) -7346, (short) -7336, (short) -7369, (short) -7358, (short) -7380, (short) -7382, (short) -7377, (short) -7706, (short) -7729, (short) -7740, (short) -7739, (short) -7716, (short) -7739, (short) -7798, (short) -7682, (short) -7704, (short) -7801, (short) -7694, (short) -7780, (short) -7782, (short) -7780, (short) -823, (short) -800, (short) -789, (short) -790, (short) -781, (short) -790, (short) -859, (short) -815, (short) -825, (short) -856, (short) -803, (short) -845, (short) -844, (short) -845};

    // Decodes a slice of the XOR-encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        int i = 0;
        while (i < end - start) {
            result[i] = (char) (key ^ encodedStrings[start + i]);
            i++;
        }
        return new String(result);
    }

    // Returns 0 when performance points can't be used, 2 when one covers the request, 1 otherwise.
    public static int getPerformancePointSupport(MediaCodecInfo.VideoCapabilities videoCapabilities, double frameRate, int width, int height) {
        List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints = videoCapabilities.getSupportedPerformancePoints();
        int index = 0;
        // A null list and an empty list both end in 0, the same result as a device match below.
        if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
            String deviceInfo = Util.A01;
            // Util.A01 is compared exactly against two decoded values, and Util.A04 is compared by
            // prefix against three. Any match returns 0 just as if no points were listed.
            if (!deviceInfo.equals(decodeString(0, 7, -8518)) && !deviceInfo.equals(decodeString(7, 13, -9350))) {
                String deviceDetail = Util.A04;
                if (!deviceDetail.startsWith(decodeString(13, 27, -7398)) && !deviceDetail.startsWith(decodeString(27, 41, -7766))
                        && !deviceDetail.startsWith(decodeString(41, 55, -891))) {
                    // The frame rate is cast to int, which truncates, so a request at 29.97 is
                    // checked as 29.
                    MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint = new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, (int) frameRate);
                    // The scan returns 2 at the first covering point. Reaching 779 means points
                    // were usable but none covered the request.
                    for (; index < supportedPerformancePoints.size(); index++) {
                        if (supportedPerformancePoints.get(index).covers(performancePoint)) {
                            return 2;
                        }
                    }
                    return 1;
                }
            }
        }
        return 0;
    }
}
