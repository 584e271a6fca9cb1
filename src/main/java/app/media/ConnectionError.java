package app.media;

import android.app.PendingIntent;

/**
 * The result of a failed service connection: its error code, the intent that may resolve it and a message.
 */
public class ConnectionError {
    public final int errorCode;
    public final PendingIntent resolution;
    public final String errorMessage;

    public ConnectionError(int errorCode) {
        this(errorCode, null, null);
    }

    public ConnectionError(int errorCode, PendingIntent resolution, String errorMessage) {
        this.errorCode = errorCode;
        this.resolution = resolution;
        this.errorMessage = errorMessage;
    }

    public boolean hasResolution() {
        return errorCode != 0 && resolution != null;
    }
}
