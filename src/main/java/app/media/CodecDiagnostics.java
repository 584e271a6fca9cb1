package app.media;

import android.media.MediaCodec;

/** Checks and texts of the codec code's failures. */
public final class CodecDiagnostics {
    private CodecDiagnostics() {
    }

    /** Throws IllegalStateException (with the message, when there is one) unless the condition holds. */
    public static void checkCondition(boolean condition, Object message) {
        if (!condition) {
            throw message == null ? new IllegalStateException() : new IllegalStateException(String.valueOf(message));
        }
    }

    /** A codec failure's diagnostic info, and whether it is transient or recoverable. */
    public static String describeException(MediaCodec.CodecException e) {
        return e.getDiagnosticInfo() + " transient=" + e.isTransient() + " recoverable=" + e.isRecoverable();
    }
}
