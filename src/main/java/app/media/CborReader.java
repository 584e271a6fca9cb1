package app.media;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads CBOR data items' heads, arguments and byte strings from a stream. current is the head read
 * but not yet consumed; nesting counts the items still due in each open array and map.
 */
public final class CborReader {
    public final InputStream input;
    public final CborNesting nesting = new CborNesting();
    public CborHead current;

    public CborReader(InputStream input) {
        this.input = input;
    }

    /** The next item's head, read once and kept until consumed; null at the end of the stream. */
    public CborHead readHead() throws IOException {
        if (this.current == null) {
            int initialByte = this.input.read();
            if (initialByte == -1) {
                return null;
            }
            this.current = new CborHead(initialByte);
            // The item counts against the innermost open container.
            Long due = this.nesting.lengths.peek();
            if (due != null) {
                this.nesting.lengths.pop();
                if (due > 1L) {
                    this.nesting.lengths.push(due - 1L);
                }
            }
        }
        return this.current;
    }

    /** Checks that the next item is of majorType (its top three bits, in place). */
    public static void expect(CborReader reader, byte majorType) throws IOException {
        CborHead head = reader.readHead();
        if (head == null) {
            throw new EOFException();
        }
        if (head.initialByte != majorType) {
            throw new IOException("major type " + ((majorType >> 5) & 7) + " expected, found " + ((head.initialByte >> 5) & 7));
        }
    }

    /** Checks that the array or map about to be read gives its length: indefinite lengths are not read. */
    public static void enterContainer(CborReader reader) throws IOException {
        if (reader.readHead().additionalInfo == 31) {
            throw new IOException("indefinite length");
        }
    }

    /** Consumes the current head and returns its argument: inline below 24, else in the next 1, 2, 4 or 8 bytes. */
    public static long readArgument(CborReader reader) throws IOException {
        CborHead head = reader.readHead();
        if (head == null) {
            throw new EOFException();
        }
        reader.current = null;
        int info = head.additionalInfo;
        if (info < 24) {
            return info;
        }
        if (info > 27) {
            throw new IOException("additional information " + info);
        }
        int count = 1 << (info - 24);
        long argument = 0L;
        for (int i = 0; i < count; i++) {
            int next = reader.input.read();
            if (next == -1) {
                throw new EOFException();
            }
            argument = (argument << 8) | next;
        }
        return argument;
    }

    /** Consumes a byte or text string's head and returns its bytes. */
    public static byte[] readBytes(CborReader reader) throws IOException {
        long length = readArgument(reader);
        if (length < 0L || length > Integer.MAX_VALUE) {
            throw new IOException("string length " + length);
        }
        byte[] bytes = new byte[(int) length];
        int offset = 0;
        while (offset < bytes.length) {
            int count = reader.input.read(bytes, offset, bytes.length - offset);
            if (count == -1) {
                throw new EOFException();
            }
            offset += count;
        }
        return bytes;
    }

    public void close() throws IOException {
        this.input.close();
    }
}
