/*
 * Converts capture and export records into value objects. buildRectPair takes the crop and preview
 * rectangles from a CapturedImage. buildFrameData copies RawFrame fields and wraps each plane's
 * byte buffer. buildImageInfo collects size, name, path, quality and flag from an ExportContext.
 * Two of the builders share validateFlag, which accepts only 0 and 1. Missing required entries end
 * in exceptions, while a null record passed to buildRectPair or buildImageInfo gives null.
 */
package app.media;

import android.graphics.Rect;
import android.util.Pair;

import java.nio.ByteBuffer;

public abstract class ImageDataMapper {
    /**
     * Read only by decodeString. The two messages are slices addressed by start and end index.
     */
    private static short[] encodedChars = new short[]{-8568, -8540, -8514, -8537, -8529, -8469, -8539, -8540, -8513, -8469, -8536, -8540, -8539, -8515, -8530, -8519, -8513, -8469, -8536, -8534, -8538, -8530, -8519, -8534, -8469, -8531, -8534, -8536, -8542, -8539, -8532, -8469, -8531, -8519, -8540, -8538, -8469, -8540, -8517, -8513, -8542, -8536, -8463, -8469, -7274, -7263, -7243, -7247, -7251, -7242, -7263, -7264, -7196, -7246, -7259, -7256, -7247, -7263, -7196, -7245, -7259, -7241, -7196, -7254, -7247, -7256, -7256, -7190};

    // Decodes the XOR-encoded characters in [p1, p2) with key p3.
    private static String decodeString(int p1, int p2, int p3) {
        char[] dst = new char[p2 - p1];
        int i = 0;
        while (i < (p2 - p1)) {
            dst[i] = (char)(encodedChars[p1 + i] ^ p3);
            i++;
        }
        return new String(dst);
    }

    /**
     * Returns 0 or 1 unchanged. Any other value, such as 2 or -1, goes to
     * ErrorMessages.newWithValue together with the value, and the result is thrown.
     */
    public static final int validateFlag(int flag) {
        switch (flag) {
            case 0:
            case 1:
                return flag;
            default: {
                StringBuilder builder = SharedHelpers.newStringBuilder();
                throw ErrorMessages.newWithValue(decodeString(0, 44, -8501), builder, flag);
            }
        }
    }

    public static final RectPair buildRectPair(CapturedImage capturedImage) {
        if (capturedImage == null) {
            return null;
        }
        // Crop and preview must both be present and be Rect instances. A missing entry fails in
        // the null check before the cast.
        Object crop_ = capturedImage.get(CapturedImage.CROP_RECT);
        SharedChecks.checkNotNull(crop_);
        Rect crop = (Rect)crop_;
        Object preview_ = capturedImage.get(CapturedImage.PREVIEW_RECT);
        SharedChecks.checkNotNull(preview_);
        Rect preview = (Rect)preview_;
        // The rotation entry must be present and be a Number, or the conversion on the next line
        // fails. Its value does not go into the result.
        Object rotation_ = capturedImage.get(CapturedImage.ROTATION);
        SharedChecks.checkNotNull(rotation_);
        ((Number) rotation_).intValue();
        Object flag_ = capturedImage.get(CapturedImage.FLAG);
        SharedChecks.checkNotNull(flag_);
        int flag = SharedHelpers.toInt(flag_);
        // The flag is checked before any entry is consumed, so a flag outside 0 and 1 stops the
        // method before anything is consumed.
        validateFlag(flag);
        capturedImage.consume(CapturedImage.TIMESTAMP);
        capturedImage.consume(CapturedImage.EXPOSURE);
        capturedImage.consume(CapturedImage.ISO);
        capturedImage.consume(CapturedImage.LENS);
        capturedImage.consume(CapturedImage.FLASH);
        RectPair rv = new RectPair(crop, preview);
        capturedImage.consume(CapturedImage.FOCUS);
        return rv;
    }

    /**
     * rawFrame must not be null. Plane slots stay index-aligned: a null plane, or a plane without
     * a buffer, leaves null at its index. For example, planes [with buffer, null, without buffer]
     * give [PlaneBuffer, null, null].
     */
    public static final FrameData buildFrameData(RawFrame rawFrame, int flag) {
        PlaneData[] planes = rawFrame.planes;
        PlaneBuffer[] buffers;
        if (planes == null) {
            // A null planes array gives a null buffers array rather than an empty one.
            buffers = null;
        } else {
            int size = planes.length;
            buffers = new PlaneBuffer[size];
            int i = 0;
            while (i < size) {
                PlaneData d = planes[i];
                PlaneBuffer buf = null;
                if (d != null) {
                    ByteBuffer byteBuffer = d.buffer;
                    if (byteBuffer != null) {
                        int offset = d.offset;
                        int length = d.length;
                        buf = new PlaneBuffer(byteBuffer, offset, length);
                    }
                }
                buffers[i] = buf;
                i++;
            }
        }
        byte[] zipList = rawFrame.data;
        float[] vertices = rawFrame.floats;
        Pair user = rawFrame.pair;
        Long syncFrame = rawFrame.startTime;
        Float errorMessage = rawFrame.scale;
        Long textblock = rawFrame.endTime;
        int rotation = rawFrame.rotation;
        long timestamp = rawFrame.timestamp;
        boolean marked_ = rawFrame.flag;
        int width = rawFrame.width;
        int height = rawFrame.height;
        // The argument order must match FrameData's constructor. The int flag comes from the
        // caller, and the boolean rawFrame.flag is passed last.
        return new FrameData(user, errorMessage, syncFrame, textblock, zipList, vertices, buffers, rotation, width, height, flag, timestamp, marked_);
    }

    /**
     * WIDTH, HEIGHT, QUALITY and FLAG are read through getNumber and converted with intValue.
     * SOURCE and DURATION are required, and COUNT is also required when SOURCE is a number. Every
     * missing required entry throws IllegalArgumentException with the same message. Only name,
     * path, width, height, quality and flag go into the ImageInfo.
     */
    public static final ImageInfo buildImageInfo(ExportContext exportContext) {
        if (exportContext == null) {
            return null;
        }
        int width = exportContext.getNumber(ExportContext.WIDTH).intValue();
        int height = exportContext.getNumber(ExportContext.HEIGHT).intValue();
        String name = (String)exportContext.getValue(ExportContext.NAME);
        String path = (String)exportContext.getValue(ExportContext.PATH);
        int quality = exportContext.getNumber(ExportContext.QUALITY).intValue();
        int flag = exportContext.getNumber(ExportContext.FLAG).intValue();
        // validateFlag throws unless the flag is 0 or 1, so the ImageInfo only ever receives one
        // of those two values.
        flag = validateFlag(flag);
        Object other_ = exportContext.getValue(ExportContext.SOURCE);
        if (other_ == null) {
            throw SharedHelpers.newIllegalArgument(decodeString(44, 68, -7228));
        } else if (SharedHelpers.isNumber(other_)) {
            Object count_ = exportContext.getValue(ExportContext.COUNT);
            if (count_ == null) {
                throw SharedHelpers.newIllegalArgument(decodeString(44, 68, -7228));
            }
            ((Number) count_).intValue();
        }
        Object duration_ = exportContext.getValue(ExportContext.DURATION);
        if (duration_ == null) {
            throw SharedHelpers.newIllegalArgument(decodeString(44, 68, -7228));
        }
        ((Number) duration_).intValue();
        ImageInfo rv = new ImageInfo(name, path, width, height, quality, flag);
        return rv;
    }
}
