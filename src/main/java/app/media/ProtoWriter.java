package app.media;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes a record's numbered fields in the protocol-buffer wire format: strings as length-delimited
 * UTF-8, whole numbers as varints. A null field is left out.
 */
public final class ProtoWriter {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void write(int tag, String value) {
        if (value == null) {
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint(((long) tag << 3) | 2);
        writeVarint(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    public void write(int tag, Long value) {
        if (value == null) {
            return;
        }
        writeVarint((long) tag << 3);
        writeVarint(value);
    }

    public void write(int tag, Integer value) {
        writeField(tag, value);
    }

    public void writeField(int tag, String value) {
        write(tag, value);
    }

    public void writeField(int tag, Integer value) {
        if (value == null) {
            return;
        }
        writeVarint((long) tag << 3);
        writeVarint(value.longValue());
    }

    public void writeField(int tag, Long value) {
        write(tag, value);
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        return out.toByteArray();
    }

    private void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
