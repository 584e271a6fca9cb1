package X;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads one kind of scalar from the source its encoding names. Each read returns the value or a
 * ReadFailure.
 */
public final class FieldCodec {
    public final KeyedStringFlag flag;
    public final Encoding encoding;

    public FieldCodec(KeyedStringFlag flag, Encoding encoding) {
        this.flag = flag;
        this.encoding = encoding;
    }

    // The reader to take bytes from: the cursor's, the encoding's own, or none.
    private ByteReader source(ReaderContext context) {
        if (encoding instanceof CustomEncoding) {
            return ((CustomEncoding) encoding).source;
        }
        return encoding instanceof StreamEncoding ? context.reader : null;
    }

    private Object unavailable() {
        return new ReadFailure(new EOFException("Codec " + flag.key + " has no byte source"));
    }

    // One byte: zero is false, anything else true.
    public Object readBoolean(ReaderContext context) {
        ByteReader reader = source(context);
        if (reader == null) {
            return unavailable();
        }
        Object bytes = reader.read(1);
        return bytes instanceof ReadFailure ? bytes : (Object) (((byte[]) bytes)[0] != 0);
    }

    // A varint length, then that many bytes.
    public Object readBytes(ReaderContext context) {
        ByteReader reader = source(context);
        if (reader == null) {
            return unavailable();
        }
        Object length = reader.readVarint();
        return length instanceof ReadFailure ? length : reader.read(CollectionFactory.toLong(length));
    }

    // Eight bytes, little-endian IEEE 754.
    public Object readDouble(ReaderContext context) {
        ByteReader reader = source(context);
        if (reader == null) {
            return unavailable();
        }
        Object bytes = reader.read(8);
        return bytes instanceof ReadFailure
                ? bytes : (Object) ByteBuffer.wrap((byte[]) bytes).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }

    // Length-prefixed UTF-8.
    public Object readString(ReaderContext context) {
        Object bytes = readBytes(context);
        return bytes instanceof ReadFailure ? bytes : new String((byte[]) bytes, StandardCharsets.UTF_8);
    }

    // A zigzag varint.
    public Object readLong(ReaderContext context) {
        ByteReader reader = source(context);
        return reader == null ? unavailable() : reader.readVarint();
    }
}
