package app.media;

/**
 * An EGL or GL call failed. mLastErrorCode is the error code that the driver reported, or -1 when
 * the failure did not come from one.
 */
public class EglException extends RuntimeException {
    public final int mLastErrorCode;

    public EglException(int errorCode, String message) {
        super(message);
        this.mLastErrorCode = errorCode;
    }
}
