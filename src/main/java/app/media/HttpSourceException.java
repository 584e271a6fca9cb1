package app.media;

import java.io.IOException;

/**
 * A failed HTTP request for media: the request's spec and an error code (2004 for a response code
 * that is not a success).
 */
public class HttpSourceException extends IOException {
    public final DataSpec dataSpec;
    public final int errorCode;

    public HttpSourceException(DataSpec dataSpec, IOException cause, String message, int errorCode) {
        super(message, cause);
        this.dataSpec = dataSpec;
        this.errorCode = errorCode;
    }
}
