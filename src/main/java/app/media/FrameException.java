package app.media;

import java.io.IOException;

/** A frame of the wearable link's stream that could not be packed or unpacked, with its result. */
public final class FrameException extends IOException {
    public final FrameResult result;

    public FrameException(FrameResult result, String message, Throwable cause) {
        super(message, cause);
        this.result = result;
    }
}
