package app.common;

import java.io.IOException;

/**
 * The body of a request, written to the exchange's sink. A duplex body goes on writing after the
 * response has started.
 */
public abstract class HttpRequestBody {
    public abstract void writeTo(BufferedDataSink sink) throws IOException;

    public boolean isDuplex() {
        return false;
    }
}
