package app.media;

import java.nio.ByteBuffer;

/** A frame handed to a detector: its image bytes and what the frame is. */
public final class DetectorFrame {
    public final ByteBuffer buffer;
    public final DetectorFrameMetadata metadata;

    public DetectorFrame(ByteBuffer buffer, DetectorFrameMetadata metadata) {
        this.buffer = buffer;
        this.metadata = metadata;
    }
}
