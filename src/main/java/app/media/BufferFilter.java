package app.media;

import java.nio.ByteBuffer;

/** One step of the wearable link's stream: takes bytes in and gives the bytes it makes, or null for none yet. */
public interface BufferFilter {
    ByteBuffer process(ByteBuffer buffer);
}
