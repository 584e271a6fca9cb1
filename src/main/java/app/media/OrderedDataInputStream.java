package app.media;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

/** Reads numbers from bytes in the byte order that the caller sets (big-endian until then). */
public final class OrderedDataInputStream extends InputStream {
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    private final DataInputStream input;

    public OrderedDataInputStream(byte[] data) {
        this.input = new DataInputStream(new ByteArrayInputStream(data));
    }

    private boolean littleEndian() {
        return this.byteOrder == ByteOrder.LITTLE_ENDIAN;
    }

    @Override
    public int read() throws IOException {
        return this.input.read();
    }

    public short readShort() throws IOException {
        short value = this.input.readShort();
        return littleEndian() ? Short.reverseBytes(value) : value;
    }

    public int readUnsignedShort() throws IOException {
        return readShort() & 0xFFFF;
    }

    public int readInt() throws IOException {
        int value = this.input.readInt();
        return littleEndian() ? Integer.reverseBytes(value) : value;
    }

    private long readLong() throws IOException {
        long value = this.input.readLong();
        return littleEndian() ? Long.reverseBytes(value) : value;
    }

    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public void close() throws IOException {
        this.input.close();
    }
}
