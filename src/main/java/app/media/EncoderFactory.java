/*
 * Creates a MediaCodec encoder for a MIME type and configures it with the given format and an
 * optional async callback. Each failed candidate is released before the next attempt, and the
 * first success is returned. If every attempt fails, the last exception is rethrown. Checked
 * exceptions leave the method undeclared through sneakyThrow.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

public abstract class EncoderFactory {
    private static short[] ENCODED = {-9331, -9302, -9310, -9305, -9298, -9297, -9237, -9281, -9308, -9237, -9304, -9287,
            -9298, -9302, -9281, -9298, -9237, -9306, -9298, -9297, -9310, -9302, -9237, -9304, -9308, -9297, -9298,
            -9304, -9237, -9298, -9307, -9304, -9308, -9297, -9298};

    // XOR-decodes ENCODED[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    // Tries up to three times to create and configure an encoder, releasing each failed attempt.
    public static MediaCodec createEncoder(MediaCodec.Callback callback, MediaFormat mediaFormat, String mimeType) {
        try {
            MediaCodec codec = null;
            Exception lastError = null;
            for (int attempt = 0; attempt < 3; attempt++) {
                MediaCodec candidate = null;
                try {
                    candidate = MediaCodec.createEncoderByType(mimeType);
                    if (callback != null) {
                        // setCallback must come before configure for MediaCodec's asynchronous
                        // mode, so this order cannot be swapped.
                        candidate.setCallback(callback);
                    }
                    // Without CONFIGURE_FLAG_ENCODE the codec would be configured as a decoder.
                    candidate.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    codec = candidate;
                    break;
                }
                catch (Exception exception) {
                    // Only the most recent failure is kept; earlier ones are discarded.
                    lastError = exception;
                }
                // This point is reached only after a failure, because a success breaks out of the
                // loop; a created but unconfigured codec is released so its resources are not
                // held.
                if (candidate != null) {
                    candidate.release();
                }
            }
            if (codec == null) {
                throw lastError == null ? Exceptions.newException(decode(0, 35, -9269)) : lastError;
            }
            return codec;
        }
        catch (Throwable throwable) {
            // Catching everything here lets the IOException from createEncoderByType reach callers
            // without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
