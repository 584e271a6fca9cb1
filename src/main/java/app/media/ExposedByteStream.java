package app.media;

import java.io.ByteArrayOutputStream;

/**
 * A byte array stream whose backing array can be written in place: getBuffer() hands out the
 * array itself, valid up to size().
 */
public final class ExposedByteStream extends ByteArrayOutputStream {
    public ExposedByteStream(int size) {
        super(size);
    }

    public byte[] getBuffer() {
        return this.buf;
    }
}
