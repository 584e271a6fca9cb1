/*
 * Builds a video MediaFormat for a codec MIME type and frame size, then sets extra integer keys
 * only when their arguments pass simple guards. Unused options can therefore be passed as 0 or -1,
 * and colorTransfer and the API level decide whether fixed color settings are added.
 */
package app.media;

import android.media.MediaFormat;
import android.os.Build;

public abstract class VideoFormatFactory {
    public static MediaFormat createVideoFormat(CodecMimeType codecMimeType, ColorTransfer colorTransfer, int optionalValue, int height, int nonNegativeValue, int pairSecond, int pairFirst, int positiveValue, int secondPositiveValue, int width, boolean includePair) {
        // Width and height are the tenth and fourth parameters, not adjacent, so callers must
        // match them by position.
        MediaFormat format = MediaFormat.createVideoFormat(codecMimeType.value, width, height);
        SharedChecks.checkNotNullResult(format);
        format.setInteger(decodeString(0, 12, -6347), 2130708361);
        if (positiveValue > 0) {
            format.setInteger(decodeString(12, 19, -466), positiveValue);
        }
        if (secondPositiveValue > 0) {
            format.setInteger(decodeString(19, 29, -8973), secondPositiveValue);
        }
        // Zero is written here, unlike the two positive-only values above; -1 and below are
        // skipped.
        if (nonNegativeValue > -1) {
            format.setInteger(decodeString(29, 45, -5086), nonNegativeValue);
        }
        // When includePair is true, both values are written even if they are zero or negative.
        if (includePair) {
            format.setInteger(decodeString(45, 52, -9356), pairFirst);
            format.setInteger(decodeString(52, 57, -4989), pairSecond);
        }
        // colorTransfer only gates this block and its value is never read. On API 24 and up, three
        // fixed integers are set, and API 33 and up also enables a feature flag.
        if (colorTransfer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            format.setInteger(decodeString(57, 71, -7773), 7);
            format.setInteger(decodeString(71, 85, -4809), 6);
            format.setInteger(decodeString(85, 96, -6023), 2);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                format.setFeatureEnabled(decodeString(96, 107, -7282), true);
            }
        }
        // Only exactly -1 is skipped; other negatives such as -2 are still written.
        if (optionalValue != -1) {
            format.setInteger(decodeString(107, 119, -6252), optionalValue);
        }
        return format;
    }

    // Decodes a slice of the masked table below with the given key.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ ((short) key));
        }
        return new String(chars);
    }

    private static short[] encodedStrings = {-6314, -6310, -6311, -6310, -6329, -6376, -6317, -6310, -6329, -6312, -6316, -6335, -436, -441, -422, -420, -433, -422, -437, -9067, -9087, -9070, -9058, -9066, -8994, -9087, -9070, -9081, -9066, -5045, -5105, -5052, -5040, -5053, -5041, -5049, -5105, -5045, -5044, -5034, -5049, -5040, -5036, -5053, -5042, -9468, -9466, -9445, -9454, -9443, -9448, -9455, -4881, -4890, -4875, -4890, -4881, -7744, -7732, -7729, -7732, -7727, -7794, -7721, -7727, -7742, -7731, -7728, -7739, -7738, -7727, -4780, -4776, -4773, -4776, -4795, -4838, -4796, -4797, -4778, -4775, -4781, -4778, -4795, -4781, -6118, -6122, -6123, -6122, -6133, -6060, -6133, -6120, -6121, -6114, -6116, -7194, -7190, -7172, -7261, -7189, -7190, -7193, -7174, -7193, -7200, -7191, -6154, -6147, -6176, -6170, -6155, -6176, -6159, -6215, -6151, -6149, -6160, -6159};
}
