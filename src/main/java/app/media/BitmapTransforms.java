/*
 * Crops a bitmap to a centered region sized by SizeUtils.fitSize, then rotates it and optionally
 * mirrors it through one Matrix passed to Bitmap.createBitmap. It refuses to run on the thread
 * that ArrayBuilder.mainThread returns. When nothing would change, it returns the input untouched.
 * Otherwise the input is recycled whenever a distinct result, or null, comes back, so callers must
 * not reuse the source bitmap afterwards.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public abstract class BitmapTransforms {
    private static short[] ENCODED = {-1419, -1443, -1460, -1456, -1449, -1444, -1512, -1464, -1462, -1449, -1445, -1443,
            -1461, -1461, -1414, -1455, -1460, -1451, -1447, -1464, -1512, -1451, -1459, -1461, -1460, -1512, -1446,
            -1443, -1512, -1455, -1450, -1458, -1449, -1453, -1443, -1444, -1512, -1449, -1450, -1512, -1447, -1512,
            -1446, -1447, -1445, -1453, -1441, -1462, -1449, -1459, -1450, -1444, -1512, -1460, -1456, -1462, -1443,
            -1447, -1444};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public static Bitmap cropAndRotate(Bitmap bitmap, CameraSize targetSize, int rotation, boolean mirror) {
        // Every call must come from a thread other than the one ArrayBuilder.mainThread reports,
        // or an illegal-state error is thrown before any work.
        if (SharedHelpers.isSameThread(ArrayBuilder.mainThread(), Thread.currentThread())) {
            throw Exceptions.illegalState(decode(0, 59, -1480));
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        CameraSize cropSize = null;
        if (targetSize != null) {
            cropSize = SizeUtils.fitSize(new CameraSize(width, height), targetSize);
        }
        // With no mirror, no crop target and zero rotation the copy would be identical, so the
        // original is returned and is not recycled.
        if (!mirror && cropSize == null && rotation == 0) {
            return bitmap;
        }
        Matrix matrix = JsonFactory.newMatrix();
        int cropWidth = width;
        int cropHeight = height;
        if (cropSize != null) {
            cropWidth = cropSize.width;
            cropHeight = cropSize.height;
        }
        if (rotation != 0) {
            matrix.postRotate((float) rotation);
        }
        if (mirror) {
            // preScale puts the horizontal flip before the rotation that was already posted, so
            // the image is mirrored in its own axes and then turned.
            matrix.preScale(-1.0f, 1.0f);
        }
        // Centers the crop window: a 1920x1080 source with a 1080x1080 crop gives x = 420 and y =
        // 0.
        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;
        Bitmap result;
        try {
            result = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight, matrix, false);
        }
        catch (Throwable throwable) {
            // Any failure, including running out of memory, yields null instead of an exception,
            // and the source is still recycled below.
            result = null;
        }
        // createBitmap may return the same instance, and recycling it then would destroy the
        // result being returned.
        if (bitmap == result) return result;
        bitmap.recycle();
        return result;
    }
}
