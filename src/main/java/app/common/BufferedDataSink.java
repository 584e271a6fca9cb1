package app.common;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * A buffered sink over a raw output stream, such as the one an exchange opens for a request body.
 */
public final class BufferedDataSink extends BufferedOutputStream {
    public BufferedDataSink(OutputStream sink) {
        super(sink);
    }
}
