package app.common;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Shared HTTP values.
 */
public final class HttpDefaults {
    /** A body of no bytes. */
    public static final HttpResponseBody EMPTY_BODY = new HttpResponseBody() {
        @Override
        public long contentLength() {
            return 0L;
        }

        @Override
        public InputStream byteStream() {
            return new ByteArrayInputStream(new byte[0]);
        }
    };

    private HttpDefaults() {}
}
