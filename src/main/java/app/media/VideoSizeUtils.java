/*
 * Works out the video encoder's output size and settings for a media item. createEncodeConfig
 * first builds a TrackFormat from the source width, height and rotation, capped by a preset or
 * requested longest side. For the fit and crop modes it then scales the cropped size down, snaps
 * it to the encoder's alignment, and clamps it into the encoder's supported ranges, checking the
 * size again after each step. Each adjustment is logged into a debug string that is attached to
 * the returned TrackFormat. The other public methods are standalone size and quality helpers.
 */
package app.media;

import android.graphics.RectF;
import android.media.MediaCodecInfo;
import android.util.Pair;
import android.util.Range;

import java.util.List;

public abstract class VideoSizeUtils {
    /**
     * XOR-encoded characters of the debug messages; each message is a slice of this array,
     * selected by a start and end index and decoded with its own key in decodeString.
     */
    private static short[] encodedChars = { -1392, -1390, -1405, -1356, -1384, -1403, -1403, -1390, -1388, -1405, -1390, -1389, -1371, -1390, -1404, -1384, -1381, -1406, -1405, -1378, -1384, -1383, -1331, -1321, -1346, -1383, -1401, -1406, -1405, -1321, -1405, -1386, -1403, -1392, -1390, -1405, -1376, -1378, -1389, -1405, -1377, -1334, -623, -571, -560, -573, -554, -556, -571, -519, -556, -552, -554, -551, -571, -623, -628, -623, -6505, -6507, -6524, -6477, -6497, -6526, -6526, -6507, -6509, -6524, -6507, -6508, -6494, -6507, -6525, -6497, -6500, -6523, -6524, -6503, -6497, -6498, -6435, -6463, -2562, -2564, -2579, -2598, -2570, -2581, -2581, -2564, -2566, -2579, -2564, -2563, -2613, -2564, -2582, -2570, -2571, -2580, -2579, -2576, -2570, -2569, -2636, -2646, -5388, -5386, -5401, -5424, -5380, -5407, -5407, -5386, -5392, -5401, -5386, -5385, -5439, -5386, -5408, -5380, -5377, -5402, -5401, -5382, -5380, -5379, -5442, -5466, -4316, -4314, -4297, -4352, -4308, -4303, -4303, -4314, -4320, -4297, -4314, -4313, -4335, -4314, -4304, -4308, -4305, -4298, -4297, -4310, -4308, -4307, -4242, -4230, -9844, -9842, -9825, -9816, -9852, -9831, -9831, -9842, -9848, -9825, -9842, -9841, -9799, -9842, -9832, -9852, -9849, -9826, -9825, -9854, -9852, -9851, -9786, -9766, -9765, -6843, -6841, -6826, -6815, -6835, -6832, -6832, -6841, -6847, -6826, -6841, -6842, -6800, -6841, -6831, -6835, -6834, -6825, -6826, -6837, -6835, -6836, -6897, -6893, -6893, -2272, -2270, -2253, -2300, -2264, -2251, -2251, -2270, -2268, -2253, -2270, -2269, -2283, -2270, -2252, -2264, -2261, -2254, -2253, -2258, -2264, -2263, -2198, -2186, -2187, -1142, -1144, -1127, -1106, -1150, -1121, -1121, -1144, -1138, -1127, -1144, -1143, -1089, -1144, -1122, -1150, -1151, -1128, -1127, -1148, -1150, -1149, -1088, -1060, -1058, -4139, -4137, -4154, -4127, -4153, -4158, -4158, -4131, -4160, -4154, -4137, -4138, -4108, -4160, -4141, -4129, -4137, -4128, -4141, -4154, -4137, -4159, -4108, -4131, -4160, -4206, -4209, -7264, -7262, -7245, -7291, -7250, -7245, -7243, -7258, -7245, -7262, -7275, -7258, -7255, -7264, -7262, -7193, -7174, -4419, -4427, -4428, -4423, -4431, -4476, -4446, -4431, -4418, -4445, -4429, -4417, -4428, -4427, -4480, -4431, -4446, -4431, -4419, -4445, -4354, -4444, -4431, -4446, -4425, -4427, -4444, -4478, -4417, -4444, -4431, -4444, -4423, -4417, -4418, -4460, -4427, -4425, -4446, -4427, -4427, -4445, -4461, -4420, -4417, -4429, -4421, -4441, -4423, -4445, -4427, -4368, -4371, -4368, -2821, -2842, -2819, -2821, -2834, -2838, -2825, -2831, -2832, -2882, -2909, -2882 };

    /**
     * Builds a string of end - start characters, start inclusive and end exclusive; each is the
     * array element XORed with key, truncated to a 16-bit char. If end is below start the array
     * size is negative and construction throws; indices outside encodedChars throw on access.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char)(encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Interpolates between 3 and maxFactor by how much of a target is still unused. target comes
     * from size and the frame area (width*height*3 + 96000), and ratio = max(0, target - value) /
     * target, so the result is 3 + (maxFactor - 3) * ratio². Example: value 0 gives ratio 1 and
     * returns maxFactor; value at or above target returns 3; value at half the target with
     * maxFactor 7 gives 3 + 4 * 0.25 = 4.0. Non-positive dimensions return 3 directly.
     */
    public static final float estimateFactor(int size, int width, int height, int maxFactor, long value) {
        if (width > 0 && height > 0) {
            float target = size * 1024 * 1024 * 8000.0F / (width * height * 3 + 96000);
            float ratio = (float) (Math.max(0.0, target - value) / target);
            return 3.0F + (maxFactor - 3) * ratio * ratio;
        }
        return 3.0F;
    }

    /**
     * Reads the range's upper bound, passes it through SharedChecks.checkNotNull, then casts it to
     * Number and truncates it to int.
     */
    public static int getUpperInt(Range range) {
        Object upper = range.getUpper();
        SharedChecks.checkNotNull(upper);
        return ((Number)upper).intValue();
    }

    /**
     * Shrinks the longer side to maxSide and scales the other side by the same factor with integer
     * division, which truncates. Example: 1920x1080 with maxSide 1280 gives height 1080*1280/1920
     * = 720, so the result is (1280, 720). A square goes to the height branch and becomes maxSide
     * on both sides. Sizes already within maxSide come back unchanged.
     */
    public static final Pair<Integer,Integer> scaleToMaxSide(int width, int height, int maxSide) {
        int resultWidth;
        int resultHeight;
        if (width > height) {
            if (width > maxSide) {
                resultHeight = ((height * maxSide) / width);
                resultWidth = maxSide;
            } else {
                resultHeight = height;
                resultWidth = width;
            }
        } else if (height <= maxSide) {
            resultHeight = height;
            resultWidth = width;

        } else {
            resultHeight = maxSide;
            resultWidth = ((width * maxSide) / height);
        }
        return ArrayFactory2.of(resultWidth, resultHeight);
    }

    public static final TrackFormat createEncodeConfig(MediaData mediaData, Integer mode, Integer requestedWidth, Integer requestedHeight) {
        int intValue = BuilderBase.valueOrDefault(mode, 3);
        int[] iArr = new int[2];
        // The mode, with 3 passed as the fallback, picks a preset pair: 0 gives 360/640, 1 gives
        // 480/848 and 3 gives 1080/1920. Every other value, including 2, falls to 720/1280.
        switch (intValue) {
            case 0:
                iArr[0] = 360;
                iArr[1] = 640;
                break;
            case 1:
                iArr[0] = 480;
                iArr[1] = 848;
                break;
            case 3:
                iArr[0] = 1080;
                iArr[1] = 1920;
                break;
            default:
                iArr[0] = 720;
                iArr[1] = 1280;
                break;
        }
        SizeLimits sizeLimits = SizeLimits.DEFAULT;
        // The larger preset value, which is always the second one, becomes the longest-side limit.
        // It is written into the shared SizeLimits.DEFAULT object that the scaling steps below
        // read.
        int maxSide = (int) Math.max((double) iArr[1], (double) iArr[0]);
        sizeLimits.maxSide = maxSide;

        int rotation = mediaData.rotation;
        // True for any rotation that is not a multiple of 180, such as 90, 270 or -90, since
        // Java's % keeps the sign.
        boolean z = rotation % 180 != 0;

        TrackFormat encodeConfig = new TrackFormat();
        int width = mediaData.width;
        encodeConfig.width = width;
        int height = mediaData.height;
        encodeConfig.height = height;
        encodeConfig.rotation = rotation;
        encodeConfig.frameRate = 30;
        encodeConfig.iFrameInterval = 10;
        encodeConfig.overlays = null;

        int encodedWidth;
        int encodedHeight;

        // For a quarter turn the encoded frame swaps width and height and needs no display
        // rotation; otherwise the source rotation is passed on for display.
        if (z) {
            encodeConfig.encodedWidth = height;
            encodedWidth = height;
            encodeConfig.encodedHeight = width;
            encodedHeight = width;
            encodeConfig.displayRotation = 0;
        } else {
            encodeConfig.encodedWidth = width;
            encodedWidth = width;
            encodeConfig.encodedHeight = height;
            encodedHeight = height;
            encodeConfig.displayRotation = rotation;
        }

        int limitWidth = width;
        int limitHeight = height;
        // A requested size replaces the limits only when both values are non-null and positive. It
        // is swapped on a quarter turn, and its larger side also replaces the longest-side limit.
        if (requestedWidth != null && requestedHeight != null) {
            int requestedW = requestedWidth.intValue();
            if (requestedW > 0) {
                int requestedH = requestedHeight.intValue();
                if (requestedH > 0) {
                    limitWidth = requestedW;
                    limitHeight = requestedH;
                    if (z) {
                        limitWidth = requestedH;
                        limitHeight = requestedW;
                    }
                    maxSide = (int) Math.max((double) requestedH, (double) requestedW);
                    sizeLimits.maxSide = maxSide;
                }
            }
        }
        // The longest side passed here is the larger of the limit dimensions, capped by maxSide.
        // Example: a 1920x1080 source with mode 3 and no request gives min(1920, 1920) = 1920.
        VideoCodecUtil.applyAspectRatio(encodeConfig, (float) encodedWidth / encodedHeight, (int) Math.min(Math.max((double) limitWidth, (double) limitHeight), maxSide));

        // Only the fit and crop modes go on to the encoder-capability checks; for any other mode
        // the first config is returned as is.
        if (mode != ResizeModes.MODE_FIT && mode != ResizeModes.MODE_CROP) {
            return encodeConfig;
        }

        // Repeats the same requested-size rule to choose the base size for cropping.
        int sourceWidth = width;
        int sourceHeight = height;
        if (requestedWidth != null && requestedHeight != null) {
            int requestedW = requestedWidth.intValue();
            if (requestedW > 0) {
                int requestedH = requestedHeight.intValue();
                if (requestedH > 0) {
                    sourceWidth = requestedW;
                    sourceHeight = requestedH;
                    if (z) {
                        sourceWidth = requestedH;
                        sourceHeight = requestedW;
                    }
                }
            }
        }
        int trackRotation = encodeConfig.trackRotation;
        RectF cropRect = encodeConfig.cropRect;
        Integer colorFormat = encodeConfig.colorFormat;
        TrackKey key = encodeConfig.key;
        int quality = encodeConfig.quality;
        boolean mirrored = encodeConfig.mirrored;
        int iFrameInterval = encodeConfig.iFrameInterval;
        List overlays = encodeConfig.overlays;
        // Overlays count only when the list is non-null and non-empty; they affect the output
        // orientation below.
        boolean hasOverlays = overlays != null && !overlays.isEmpty();

        int baseWidth;
        int baseHeight;
        // Unlike the quarter-turn flag above, this swap happens only for exactly 90 or 270.
        if (rotation != 90 && rotation != 270) {
            baseWidth = sourceWidth;
            baseHeight = sourceHeight;
        } else {
            baseWidth = sourceHeight;
            baseHeight = sourceWidth;
        }
        float width1 = (float) baseWidth;
        // The crop size is the base size times the crop rectangle's fractional width and height,
        // truncated to int below. Example: base 1920x1080 with a crop spanning 0.5 of the width
        // gives 960.
        float cropWidth = width1 * cropRect.width();
        float height1 = (float) baseHeight;
        float cropHeight = height1 * cropRect.height();
        int outWidth = (int) cropWidth;
        int croppedHeight = (int) cropHeight;
        // Scale the longer side down to the size limit
        if (outWidth > croppedHeight) {
            // The limit is applied by multiplying before dividing. Example: 1920x1080 with limit
            // 1280 gives 1080*1280/1920 = 720. Equal sides match neither branch and are never
            // scaled.
            int limit = sizeLimits.maxSide;
            if (outWidth > limit) {
                croppedHeight = croppedHeight * limit / outWidth;
                outWidth = limit;
            }
        } else if (croppedHeight > outWidth) {
            int limit = sizeLimits.maxSide;
            if (croppedHeight > limit) {
                outWidth = outWidth * limit / croppedHeight;
                croppedHeight = limit;
            }
        }

        // Alignment comes from the encoder's video capabilities, with 16 used when there are none.
        // Height alignment is looked up the same way just below.
        MediaCodecInfo.CodecCapabilities capabilities = VideoCodecUtil.findEncoderCapabilities();
        int widthAlignment;
        if (capabilities != null && capabilities.getVideoCapabilities() != null) {
            widthAlignment = capabilities.getVideoCapabilities().getWidthAlignment();
        } else {
            widthAlignment = 16;
        }
        MediaCodecInfo.CodecCapabilities capabilities1 = VideoCodecUtil.findEncoderCapabilities();
        int heightAlignment;
        if (capabilities1 != null && capabilities1.getVideoCapabilities() != null) {
            heightAlignment = capabilities1.getVideoCapabilities().getHeightAlignment();
        } else {
            heightAlignment = 16;
        }

        int outHeight = croppedHeight;
        float outWidthF = (float) outWidth;
        float width3 = outWidthF / cropWidth;
        float croppedHeightF = (float) croppedHeight;
        float height2 = croppedHeightF / cropHeight;
        float left = cropRect.left;
        float top = cropRect.top;
        // width3 = outWidth / cropWidth, so the right edge works out to left + cropWidth / width1,
        // the original crop fraction up to float rounding. Example: cropWidth 960 of 1920 scaled
        // to 640 gives width3 = 2/3 and right = left + 640 / (2/3 * 1920) = left + 0.5. The
        // rectangle keeps its fractions while the pixel size shrinks.
        RectF newCropRect = new RectF(left, top, left + outWidthF / (width3 * width1), top + croppedHeightF / (height2 * height1));
        int rotationOffset = 0;
        // With overlays, a quarter-turn trackRotation swaps the output sides. The negated
        // trackRotation is later added to the display rotation.
        if (hasOverlays) {
            if (trackRotation % 180 != 0) {
                outHeight = outWidth;
                outWidth = croppedHeight;
            }
            rotationOffset = -trackRotation;
        }

        // Supported width and height ranges come from the encoder, with 32..1280 used when it
        // reports none.
        MediaCodecInfo.CodecCapabilities capabilities2 = VideoCodecUtil.findEncoderCapabilities();
        Range supportedWidths;
        if (capabilities2 != null && capabilities2.getVideoCapabilities() != null) {
            supportedWidths = capabilities2.getVideoCapabilities().getSupportedWidths();
        } else {
            supportedWidths = Range.create(32, 1280);
        }
        SharedChecks.checkNotNull(supportedWidths);
        MediaCodecInfo.CodecCapabilities capabilities3 = VideoCodecUtil.findEncoderCapabilities();
        Range supportedHeights;
        if (capabilities3 != null && capabilities3.getVideoCapabilities() != null) {
            supportedHeights = capabilities3.getVideoCapabilities().getSupportedHeights();
        } else {
            supportedHeights = Range.create(32, 1280);
        }
        SharedChecks.checkNotNull(supportedHeights);

        TrackFormat result = new TrackFormat();
        // Collects a decoded note and the values for each adjustment; its text ends up as
        // debugInfo on the returned config.
        StringBuilder debugInfoBuffer = StringUtils.newStringBuilder();

        StringBuilder append = StringUtils.newStringBuilder().append(decodeString(0, 42, -1289)).append(outWidth);

        debugInfoBuffer.append(StringUtils.describe(decodeString(42, 58, -591), append, outHeight));
        // A zero side from the crop or scaling falls back to 720x1280, and a note is added.
        if (outHeight == 0 || outWidth == 0) {
            debugInfoBuffer.append(decodeString(58, 82, -6416));
            outWidth = 720;
            outHeight = 1280;
        }
        if (!VideoCodecUtil.isSizeSupported2(outWidth, outHeight)) {
            VideoCodecUtil.isSizeSupported2(outHeight, outWidth);
        }

        // Try the size rounded up to the encoder alignment
        int encodeHeight = outHeight;
        // outHeight is reused for the scaled height, while encodeHeight keeps the unaligned height
        // for the check below. The width is rounded up to the alignment, the height is scaled by
        // the same factor and then rounded up. Example with alignment 16 and 1000x562: 1000
        // becomes 1008, 562*1.008 truncates to 566, and 566 rounds up to 576.
        int alignedUpWidth = outWidth;
        int widthRemainder = outWidth % widthAlignment;
        if (widthRemainder != 0) {
            alignedUpWidth = widthAlignment - widthRemainder + outWidth;
            outHeight = (int) (outHeight * ((float) alignedUpWidth / outWidth));
        }
        int heightRemainder = outHeight % heightAlignment;
        int alignedUpHeight = heightRemainder != 0 ? outHeight + (heightAlignment - heightRemainder) : outHeight;
        Pair alignedUp = SizePairs.of(alignedUpWidth, alignedUpHeight);
        // The aligned-up pair is adopted only if the current size is unsupported and the aligned
        // one is supported.
        if (!VideoCodecUtil.isSizeSupported2(outWidth, encodeHeight) && VideoCodecUtil.isSizeSupported2(ArrayBuilder.toInt(alignedUp.first), ArrayBuilder.toInt(alignedUp.second))) {
            debugInfoBuffer.append(decodeString(82, 106, -2663));
            outWidth = ArrayBuilder.toInt(alignedUp.first);
            encodeHeight = ArrayBuilder.toInt(alignedUp.second);
        }
        if (!VideoCodecUtil.isSizeSupported2(outWidth, encodeHeight)) {
            VideoCodecUtil.isSizeSupported2(ArrayBuilder.toInt(alignedUp.second), ArrayBuilder.toInt(alignedUp.first));
        }

        // Try the size rounded down to the encoder alignment
        int alignedDownWidth = outWidth;
        // The width is rounded down to the alignment, the height is scaled by the same factor and
        // then rounded down. Example with alignment 16 and 1000x562: 1000 becomes 992, 562*0.992
        // truncates to 557, and 557 rounds down to 544.
        int scaledHeight = encodeHeight;
        int widthRemainder2 = outWidth % widthAlignment;
        if (widthRemainder2 != 0) {
            alignedDownWidth = outWidth - widthRemainder2;
            scaledHeight = (int) (encodeHeight * ((float) alignedDownWidth / outWidth));
        }
        int heightRemainder2 = scaledHeight % heightAlignment;
        int alignedDownHeight = heightRemainder2 != 0 ? scaledHeight - heightRemainder2 : scaledHeight;
        Pair alignedDown = SizePairs.of(alignedDownWidth, alignedDownHeight);
        // Same rule as for the rounded-up pair: the rounded-down pair is used only when it fixes
        // an unsupported size.
        if (!VideoCodecUtil.isSizeSupported2(outWidth, encodeHeight) && VideoCodecUtil.isSizeSupported2(ArrayBuilder.toInt(alignedDown.first), ArrayBuilder.toInt(alignedDown.second))) {
            debugInfoBuffer.append(decodeString(106, 130, -5485));
            outWidth = ArrayBuilder.toInt(alignedDown.first);
            encodeHeight = ArrayBuilder.toInt(alignedDown.second);
        }
        if (!VideoCodecUtil.isSizeSupported2(outWidth, encodeHeight)) {
            VideoCodecUtil.isSizeSupported2(ArrayBuilder.toInt(alignedDown.second), ArrayBuilder.toInt(alignedDown.first));
        }

        Comparable heightUpper = supportedHeights.getUpper();
        SharedChecks.checkNotNull(heightUpper);
        ((Number) heightUpper).intValue();
        Comparable widthUpper = supportedWidths.getUpper();
        SharedChecks.checkNotNull(widthUpper);
        ((Number) widthUpper).intValue();

        // When the height is over the encoder's maximum, it is set to that maximum. The width
        // keeps the aspect ratio, is truncated to a multiple of the width alignment, and is
        // clamped to the widths supported at that height. Example: ratio 1.0, maximum 1080 and
        // alignment 16 give 1080/16*16 = 1072 before clamping.
        if (!VideoCodecUtil.isSizeSupported2(outWidth, encodeHeight) && encodeHeight > getUpperInt(supportedHeights)) {
            debugInfoBuffer.append(decodeString(130, 154, -4285));
            double d = (double) outWidth / encodeHeight;
            encodeHeight = getUpperInt(supportedHeights);
            Comparable upper = supportedHeights.getUpper();
            SharedChecks.checkNotNull(upper);
            outWidth = (int) Math.min(Math.max((double) ((int) (d * Errors.toDouble(upper)) / widthAlignment * widthAlignment),
                    (double) StringUtils.toInt(VideoCodecUtil.getSupportedWidthsFor(encodeHeight).getLower())), StringUtils.toInt(VideoCodecUtil.getSupportedWidthsFor(encodeHeight).getUpper()));
        }
        // When the width is over the maximum, it is set to that maximum. The height keeps the
        // aspect ratio and is rounded down to the height alignment. Example: 4096x2160 with a
        // maximum width of 1920 gives 2160/4096*1920 = 1012.5, which becomes 1012 and then 1008.
        if (!VideoCodecUtil.isSizeSupported2(outWidth, encodeHeight) && outWidth > getUpperInt(supportedWidths)) {
            debugInfoBuffer.append(decodeString(154, 179, -9749));
            double d2 = (double) encodeHeight / outWidth;
            outWidth = getUpperInt(supportedWidths);
            Comparable upper2 = supportedWidths.getUpper();
            SharedChecks.checkNotNull(upper2);
            encodeHeight = heightAlignment * ((int) (d2 * Errors.toDouble(upper2)) / heightAlignment);
        }
        // A height below the encoder minimum is raised to that minimum, and the width follows the
        // aspect ratio, rounded down to the width alignment.
        if (!VideoCodecUtil.isSizeSupported2(outWidth, encodeHeight)) {
            Comparable lower = supportedHeights.getLower();
            SharedChecks.checkNotNull(lower);
            if (encodeHeight < StringUtils.toInt(lower)) {
                debugInfoBuffer.append(decodeString(179, 204, -6878));
                double d3 = (double) outWidth / encodeHeight;
                Comparable lower1 = supportedHeights.getLower();
                SharedChecks.checkNotNull(lower1);
                encodeHeight = StringUtils.toInt(lower1);
                Comparable lower2 = supportedHeights.getLower();
                SharedChecks.checkNotNull(lower2);
                outWidth = widthAlignment * ((int) (d3 * Errors.toDouble(lower2)) / widthAlignment);
            }
        }
        // The mirror case: a width below the minimum is raised to it, and the height is rescaled
        // and rounded down to the height alignment.
        if (!VideoCodecUtil.isSizeSupported2(outWidth, encodeHeight)) {
            Comparable lower = supportedWidths.getLower();
            SharedChecks.checkNotNull(lower);
            if (outWidth < StringUtils.toInt(lower)) {
                debugInfoBuffer.append(decodeString(204, 229, -2233));
                double d4 = (double) encodeHeight / outWidth;
                Comparable lower1 = supportedWidths.getLower();
                SharedChecks.checkNotNull(lower1);
                outWidth = StringUtils.toInt(lower1);
                Comparable lower2 = supportedWidths.getLower();
                SharedChecks.checkNotNull(lower2);
                encodeHeight = heightAlignment * ((int) (d4 * Errors.toDouble(lower2)) / heightAlignment);
            }
        }
        // Last resort: the largest supported width and the largest height for it
        if (!VideoCodecUtil.isSizeSupported2(outWidth, encodeHeight)) {
            debugInfoBuffer.append(decodeString(229, 254, -1043));
            // The fallback height range is 32..1280 when the encoder reports no capabilities.
            outWidth = getUpperInt(supportedWidths);
            MediaCodecInfo.CodecCapabilities capabilities4 = VideoCodecUtil.findEncoderCapabilities();
            Range supportedHeightsFor;
            if (capabilities4 != null && capabilities4.getVideoCapabilities() != null) {
                supportedHeightsFor = capabilities4.getVideoCapabilities().getSupportedHeightsFor(outWidth);
            } else {
                supportedHeightsFor = Range.create(32, 1280);
            }
            SharedChecks.checkNotNull(supportedHeightsFor);
            encodeHeight = getUpperInt(supportedHeightsFor);
        }
        // Logs the frame-rate range for the final size and the encoder bitrate range, followed by
        // the display rotation. Without capabilities the ranges fall back to the minimum frame
        // rate..30 and 0..500000. getSupportedFrameRatesFor throws IllegalArgumentException for a
        // size the encoder rejects; the catch records that error in the debug text instead of
        // failing the call.
        try {
            StringBuilder frameRateInfo = StringUtils.newStringBuilder().append(decodeString(254, 281, -4174));
            MediaCodecInfo.CodecCapabilities capabilities4 = VideoCodecUtil.findEncoderCapabilities();
            Range supportedFrameRatesFor;
            if (capabilities4 != null && capabilities4.getVideoCapabilities() != null) {
                supportedFrameRatesFor = capabilities4.getVideoCapabilities().getSupportedFrameRatesFor(outWidth, encodeHeight);
            } else {
                supportedFrameRatesFor = Range.create(ArrayBuilder.getMinFrameRate(), 30.0);
            }
            SharedChecks.checkNotNull(supportedFrameRatesFor);
            StringBuilder bitrateInfo = StringBuilders.appendTo(frameRateInfo.append(supportedFrameRatesFor), debugInfoBuffer)
                    .append(decodeString(281, 298, -7225));
            MediaCodecInfo.CodecCapabilities capabilities5 = VideoCodecUtil.findEncoderCapabilities();
            Range bitrateRange;
            if (capabilities5 != null && capabilities5.getVideoCapabilities() != null) {
                bitrateRange = capabilities5.getVideoCapabilities().getBitrateRange();
            } else {
                bitrateRange = Range.create(0, 500000);
            }
            SharedChecks.checkNotNull(bitrateRange);
            StringUtils.log(StringBuilders.appendTo(bitrateInfo.append(bitrateRange), debugInfoBuffer).append(decodeString(298, 352, -4400)).append(encodeConfig.displayRotation),
                    debugInfoBuffer);
        } catch (IllegalArgumentException e) {
            StringBuilder append2 = StringUtils.newStringBuilder();
            debugInfoBuffer.append(ErrorFormatter.format(decodeString(352, 364, -2914), append2, e));
        }
        result.encodedWidth = outWidth;
        result.encodedHeight = encodeHeight;
        // The same debug string is also put on the returned config.
        String debugInfo = result.debugInfo = debugInfoBuffer.toString();
        // Adds the overlay rotation offset to the display rotation of encodeConfig.
        int displayRotation = rotationOffset + encodeConfig.displayRotation;
        // The returned config combines the source size and rotations with the final encoded size,
        // the recomputed crop and the fields copied earlier from encodeConfig; hdr is always
        // false.
        TrackFormat encodeConfig2 = new TrackFormat();
        encodeConfig2.height = height;
        encodeConfig2.width = width;
        encodeConfig2.rotation = rotation;
        encodeConfig2.trackRotation = trackRotation;
        encodeConfig2.hdr = false;
        encodeConfig2.displayRotation = displayRotation;
        encodeConfig2.encodedHeight = encodeHeight;
        encodeConfig2.encodedWidth = outWidth;
        encodeConfig2.cropRect = newCropRect;
        encodeConfig2.colorFormat = colorFormat;
        int minBitrate = sizeLimits.minBitrate;
        // A positive minBitrate from the shared limits takes precedence; otherwise the media's
        // bitrate is truncated to int. The frame rate is fixed at 30.
        encodeConfig2.bitrate = minBitrate <= 0 ? (int) mediaData.bitrate : minBitrate;
        encodeConfig2.frameRate = Math.round(30.0f);
        encodeConfig2.iFrameInterval = iFrameInterval;
        encodeConfig2.key = key;
        encodeConfig2.overlays = overlays;
        encodeConfig2.quality = quality;
        encodeConfig2.debugInfo = debugInfo;
        encodeConfig2.mirrored = mirrored;
        return encodeConfig2;
    }
}
