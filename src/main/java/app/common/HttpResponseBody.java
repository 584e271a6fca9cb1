package app.common;

import java.io.InputStream;

/**
 * The body of a response: its length, -1 when unknown, and the stream of its bytes.
 */
public abstract class HttpResponseBody {
    public abstract long contentLength();

    public abstract InputStream byteStream();
}
