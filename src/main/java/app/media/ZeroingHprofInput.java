package app.media;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Reads a heap dump and copies every byte it reads or seeks past to sink, so that sink receives
 * the same dump. A reader that wants a value blanked reads it from source itself and writes zeros
 * of the same length to sink instead.
 */
public final class ZeroingHprofInput implements HprofInput {
    public final DataInputStream source;
    public final OutputStream sink;
    private final PushbackInputStream input;
    private long position;

    public ZeroingHprofInput(InputStream dump, OutputStream sink) {
        this.input = new PushbackInputStream(dump, 1);
        this.source = new DataInputStream(new FilterInputStream(input) {
            @Override
            public int read() throws IOException {
                int value = super.read();
                if (value >= 0) {
                    position++;
                }
                return value;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                int count = super.read(buffer, offset, length);
                if (count > 0) {
                    position += count;
                }
                return count;
            }
        });
        this.sink = sink;
    }

    @Override
    public byte readByte() throws IOException {
        byte value = source.readByte();
        sink.write(value);
        return value;
    }

    @Override
    public short readShort() throws IOException {
        short value = source.readShort();
        sink.write(value >>> 8);
        sink.write(value);
        return value;
    }

    @Override
    public int readInt() throws IOException {
        int value = source.readInt();
        for (int shift = 24; shift >= 0; shift -= 8) {
            sink.write(value >>> shift);
        }
        return value;
    }

    @Override
    public long readLong() throws IOException {
        long value = source.readLong();
        for (int shift = 56; shift >= 0; shift -= 8) {
            sink.write((int) (value >>> shift));
        }
        return value;
    }

    @Override
    public boolean hasRemaining() throws IOException {
        int next = input.read();
        if (next < 0) {
            return false;
        }
        input.unread(next);
        return true;
    }

    @Override
    public long position() {
        return position;
    }

    /** Copies the bytes up to the position through to sink. */
    @Override
    public void seek(long target) throws IOException {
        byte[] buffer = new byte[8192];
        while (position < target) {
            int length = (int) Math.min(buffer.length, target - position);
            source.readFully(buffer, 0, length);
            sink.write(buffer, 0, length);
        }
    }

    @Override
    public long location() {
        return position;
    }
}
