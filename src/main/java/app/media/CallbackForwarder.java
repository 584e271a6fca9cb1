/*
 * Adapts capture callbacks to one of two receivers, chosen by a mode fixed at construction. With
 * mode 0, every call goes unchanged to a wrapped CaptureListener. With any other mode, the
 * delegate is treated as an ImageTarget, and completion, bytes or failures are handed to
 * ImageSaver. The delegate's runtime type must therefore match the mode.
 */
package app.media;

// Dispatches CaptureListener callbacks based on a mode flag (0 = another CaptureListener, otherwise an ImageTarget)
public class CallbackForwarder implements CaptureListener {
    private static short[] scrambledChars = {7449, 7426, 7451, 7451, 7511, 7444, 7446, 7449, 7449, 7448, 7427, 7511, 7445, 7442,
            7511, 7444, 7446, 7428, 7427, 7511, 7427, 7448, 7511, 7449, 7448, 7449, 7514, 7449, 7426, 7451, 7451, 7511,
            7427, 7438, 7431, 7442, 7511, 7444, 7448, 7450, 7513, 7441, 7446, 7444, 7442, 7445, 7448, 7448, 7452, 7513,
            7444, 7446, 7450, 7442, 7429, 7446, 7444, 7448, 7429, 7442, 7513, 7451, 7454, 7427, 7442, 7444, 7446, 7450,
            7442, 7429, 7446, 7513, 7463, 7455, 7448, 7427, 7448, 7485, 7431, 7442, 7440, 7486, 7449, 7441, 7448, 7476,
            7446, 7451, 7451, 7445, 7446, 7444, 7452, 8136, 8169, 8102, 8172, 8182, 8163, 8161, 8102, 8175, 8171, 8167,
            8161, 8163, 8102, 8162, 8167, 8178, 8167, 8104};
    public final int mode;
    public final Object delegate;

    /**
     * Builds end - start chars by XORing each table entry from index start with key and keeping
     * the low 16 bits. A new String is created on every call.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (scrambledChars[start + i] ^ key);
        }
        return new String(chars);
    }

    public CallbackForwarder(Object delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public void onComplete() {
        if (mode != 0) {
            // In image mode, onComplete also casts to ImageFileTarget, so a delegate that is only
            // an ImageTarget fails with ClassCastException. A null delegate passes both casts and
            // reaches the SharedChecks call.
            ImageTarget imageTarget = (ImageTarget) delegate;
            SharedChecks.checkNotNullMessage(imageTarget, decodeString(0, 93, 7543));
            ImageSaver.saveComplete((ImageFileTarget) imageTarget);
            return;
        }
        ((CaptureListener) delegate).onComplete();
    }

    @Override
    public void onError(Exception exc) {
        SharedChecks.checkNotNull(exc, 0);
        if (mode != 0) {
            ImageSaver.saveError((ImageTarget) delegate, exc);
        } else {
            ((CaptureListener) delegate).onError(exc);
        }
    }

    @Override
    public void onResult(CapturedImage result) {
        if (mode != 0) {
            SharedChecks.checkNotNull(result, 0);
            byte[] bytes = (byte[]) result.get(CapturedImage.BYTES_KEY);
            ImageTarget imageTarget = (ImageTarget) this.delegate;
            // A result with no bytes under BYTES_KEY becomes an error on the target instead of a
            // save, so each result call produces exactly one of saveBytes or saveError.
            if (bytes != null) {
                ImageSaver.saveBytes(imageTarget, ImageDataMapper.buildRectPair(result), bytes);
            } else {
                ImageSaver.saveError(imageTarget, ArrayFactory2.newException(decodeString(93, 112, 8070)));
            }
        } else {
            SharedChecks.checkNotNull(result, 0);
            ((CaptureListener) this.delegate).onResult(result);
        }
    }

    @Override
    public void onProgress(CapturedImage progress) {
        // Progress is forwarded only in mode 0. Image targets never receive it.
        if (mode == 0) {
            SharedChecks.checkNotNull(progress, 0);
            ((CaptureListener) this.delegate).onProgress(progress);
        }
    }
}
