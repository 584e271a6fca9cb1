package app.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

public abstract class VideoCodecUtil {
    /**
     * Decoded on each findEncoderCapabilities call into the type string to match.
     */
    private static short[] ENCODED = {-727, -714, -709, -710, -720, -656, -706, -727, -708};

    // XOR-decodes the slice [start, end) of ENCODED with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Scans every codec rather than only the regular set.
     * Returns the capabilities of the first encoder whose type matches ignoring case, or null if
     * none matches. The scan repeats on every call.
     */
    public static final MediaCodecInfo.CodecCapabilities findEncoderCapabilities() {
        String targetType = decode(0, 9, -673);
        MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        SharedChecks.checkNotNull(codecInfos);
        for (MediaCodecInfo mediaCodecInfo : codecInfos) {
            if (mediaCodecInfo.isEncoder()) {
                String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                SharedChecks.checkNotNull(supportedTypes);
                for (String str : supportedTypes) {
                    if (str != null && str.equalsIgnoreCase(targetType)) {
                        return mediaCodecInfo.getCapabilitiesForType(str);
                    }
                }
            }
        }
        return null;
    }

    /**
     * i is the height. Without encoder video capabilities the range falls back to widths 32 to
     * 720. Otherwise the platform call applies, and it throws for an unsupported height.
     */
    public static final Range getSupportedWidths(int i) {
        Range range;
        MediaCodecInfo.CodecCapabilities findEncoderCapabilities = findEncoderCapabilities();
        if (findEncoderCapabilities == null || findEncoderCapabilities.getVideoCapabilities() == null) {
            range = Range.create(32, 720);
        } else {
            range = findEncoderCapabilities.getVideoCapabilities().getSupportedWidthsFor(i);
        }
        SharedChecks.checkNotNull(range);
        return range;
    }

    /**
     * f is width over height and i is the long side. Above 1, i sets the width; otherwise it sets
     * the height.
     */
    public static final void applyAspectRatio(TrackFormat mediaFormat, float f, int i) {
        int i2;
        if (f > 1.0f) {
            mediaFormat.width = i;
            i2 = (int) (((float) i) / f);
            mediaFormat.height = i2;
        } else {
            mediaFormat.height = i;
            i2 = i;
            i = (int) (((float) i) * f);
            mediaFormat.width = i;
        }
        // Round the width up to a multiple of 16, scale the height along, then round it up as well.
        int alignedWidth = i;
        int widthRemainder = i % 16;
        if (widthRemainder != 0) {
            alignedWidth = i + (16 - widthRemainder);
        }
        // The height is scaled by the same ratio as the width so the shape stays close. For
        // example, i=1000 and f=1.7778 give 1000x562; the width rounds up to 1008, and the height
        // scales to 566 and then rounds up to 576.
        int alignedHeight = (int) (((float) i2) * (((float) alignedWidth) / ((float) i)));
        mediaFormat.height = alignedHeight;
        mediaFormat.width = alignedWidth;
        int heightRemainder = alignedHeight % 16;
        if (heightRemainder != 0) {
            alignedHeight += 16 - heightRemainder;
        }
        mediaFormat.height = alignedHeight;
    }

    /**
     * Returns true when there is no matching encoder or no video capabilities, so any size is
     * accepted then.
     */
    public static final boolean isSizeSupported2(int i, int i2) {
        MediaCodecInfo.CodecCapabilities findEncoderCapabilities = findEncoderCapabilities();
        return findEncoderCapabilities == null || findEncoderCapabilities.getVideoCapabilities() == null || findEncoderCapabilities.getVideoCapabilities().isSizeSupported(i, i2);
    }

    /** As getSupportedWidths: the widths that the encoder takes at the given height. */
    public static final Range getSupportedWidthsFor(int height) {
        return getSupportedWidths(height);
    }
}
