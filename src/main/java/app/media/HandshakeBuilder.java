package app.media;

import java.io.ByteArrayOutputStream;

/**
 * The base of the wearable link's handshake messages, generated lite messages (Message2): a message makes its builder
 * and writes itself in the protocol buffer wire format.
 */
public abstract class HandshakeBuilder extends Message2 {
    /** A builder over a fresh copy of this message. */
    public abstract HandshakeBuilderInstance newBuilder();

    /** A copy of this message that its builder may change. */
    public abstract HandshakeBuilder copy();

    /** Writes the message's fields that are set, in the protocol buffer wire format. */
    public abstract void writeTo(ByteArrayOutputStream output);

    public byte[] toByteArray() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        writeTo(output);
        return output.toByteArray();
    }

    public static void writeVarint(ByteArrayOutputStream output, long value) {
        while ((value & ~0x7FL) != 0) {
            output.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        output.write((int) value);
    }

    /** A length-delimited field; an empty one is left out. */
    public static void writeBytes(ByteArrayOutputStream output, int field, ByteStringResult value) {
        if (value == null || value.size() == 0) {
            return;
        }
        byte[] bytes = value.copyBytes();
        writeVarint(output, (field << 3) | 2);
        writeVarint(output, bytes.length);
        output.write(bytes, 0, bytes.length);
    }

    /** A varint field; a zero one is left out. */
    public static void writeInt(ByteArrayOutputStream output, int field, int value) {
        if (value == 0) {
            return;
        }
        writeVarint(output, field << 3);
        writeVarint(output, value & 0xFFFFFFFFL);
    }
}
