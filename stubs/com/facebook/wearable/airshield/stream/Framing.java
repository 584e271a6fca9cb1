// Stand-in for the wearable link SDK's native stream framing: cuts a byte stream into length-prefixed frames and back.
package com.facebook.wearable.airshield.stream;

import app.media.FrameResult;

import java.nio.ByteBuffer;

/**
 * Each frame is a 4-byte big-endian payload length followed by the payload, of at most
 * MAX_PAYLOAD bytes. The native framing also seals each frame with the link's cipher; this
 * stand-in writes the payload as it is.
 */
public class Framing {
    public static final int HEADER_SIZE = 4;
    public static final int MAX_PAYLOAD = 16384;

    /** A framing with the cipher state the native framing seals with (null for one used only for its sizes). */
    public Framing(Object state) {
    }

    /** The size of the frame that carries payloadSize bytes, the payload capped at MAX_PAYLOAD. */
    public static int _access$outerFrameSizeNative(Framing framing, int payloadSize) {
        return Math.min(payloadSize, MAX_PAYLOAD) + HEADER_SIZE;
    }

    /** Packs the next payload (up to MAX_PAYLOAD bytes) of input into one frame in output. */
    public FrameResult pack(ByteBuffer input, ByteBuffer output) {
        int payloadSize = Math.min(input.remaining(), MAX_PAYLOAD);
        if (payloadSize == 0) {
            return FrameResult.EMPTY;
        }
        if (output.remaining() < payloadSize + HEADER_SIZE) {
            return FrameResult.OUTPUT_TOO_SMALL;
        }
        output.putInt(payloadSize);
        ByteBuffer payload = input.duplicate();
        payload.limit(payload.position() + payloadSize);
        output.put(payload);
        input.position(input.position() + payloadSize);
        return FrameResult.SUCCESS;
    }

    /** Unpacks one whole frame of input into output; a frame not yet whole is left in input. */
    public FrameResult unpack(ByteBuffer input, ByteBuffer output) {
        if (!input.hasRemaining()) {
            return FrameResult.EMPTY;
        }
        if (input.remaining() < HEADER_SIZE) {
            return FrameResult.INCOMPLETE;
        }
        int payloadSize = input.getInt(input.position());
        if (payloadSize <= 0 || payloadSize > MAX_PAYLOAD) {
            return FrameResult.INVALID;
        }
        if (input.remaining() < payloadSize + HEADER_SIZE) {
            return FrameResult.INCOMPLETE;
        }
        if (output.remaining() < payloadSize) {
            return FrameResult.OUTPUT_TOO_SMALL;
        }
        ByteBuffer payload = input.duplicate();
        payload.position(input.position() + HEADER_SIZE);
        payload.limit(payload.position() + payloadSize);
        output.put(payload);
        input.position(input.position() + HEADER_SIZE + payloadSize);
        return FrameResult.SUCCESS;
    }
}
