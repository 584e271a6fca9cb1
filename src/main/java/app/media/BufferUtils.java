package app.media;

import java.nio.ByteBuffer;

/** Buffer helpers of the wearable link's stream. */
public final class BufferUtils {
    private BufferUtils() {
    }

    /** Drops what the buffer holds, so that nothing remains to be read. */
    public static void discard(ByteBuffer buffer) {
        buffer.position(buffer.limit());
    }
}
