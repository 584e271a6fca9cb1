package app.common;

import java.io.OutputStream;

/**
 * Puts buffers in front of raw sinks.
 */
public final class SinkBuffers {
    private SinkBuffers() {}

    public static BufferedDataSink buffer(OutputStream sink) {
        return new BufferedDataSink(sink);
    }
}
