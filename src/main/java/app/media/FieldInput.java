package app.media;

/**
 * Reads a message field by field: readTag moves to the next field and keeps its tag in tag, and
 * reader gives the field's value. readTag returns Integer.MAX_VALUE once the input is used up.
 */
public final class FieldInput {
    public final Source reader;
    public int tag;

    public FieldInput(byte[] buffer, int offset, int limit) {
        this.reader = new Source(buffer, offset, limit);
    }

    public int readTag() throws WireFormatException {
        tag = reader.readTag();
        if (tag == 0) {
            return Integer.MAX_VALUE;
        }
        return tag >>> 3;
    }

    /** Checks that the current field is a varint and hands back the reader for it. */
    public static Source varintReader(FieldInput input) throws WireFormatException {
        checkWireType(input, 0);
        return input.reader;
    }

    public static void checkWireType(FieldInput input, int wireType) throws WireFormatException {
        if ((input.tag & 7) != wireType) {
            throw new WireTypeException();
        }
    }

    /**
     * The bytes of a message between a start offset and a limit, read from the front.
     */
    public static final class Source {
        private final byte[] buffer;
        private final int limit;
        private int position;

        public Source(byte[] buffer, int offset, int limit) {
            this.buffer = buffer;
            this.position = offset;
            this.limit = limit;
        }

        /** The next tag, or 0 at the end of the input. Field number 0 is invalid. */
        public int readTag() throws WireFormatException {
            if (position == limit) {
                return 0;
            }
            int tag = (int) readVarint64();
            if (tag >>> 3 == 0) {
                throw new WireFormatException("Protocol message contained an invalid tag (zero).");
            }
            return tag;
        }

        public long readVarint64() throws WireFormatException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                byte b = readByte();
                result |= (long) (b & 127) << shift;
                if (b >= 0) {
                    return result;
                }
            }
            throw new WireFormatException("CodedInputStream encountered a malformed varint.");
        }

        public int readFixed32() throws WireFormatException {
            require(4);
            int value = (buffer[position] & 255) | (buffer[position + 1] & 255) << 8
                    | (buffer[position + 2] & 255) << 16 | (buffer[position + 3] & 255) << 24;
            position += 4;
            return value;
        }

        public long readFixed64() throws WireFormatException {
            long low = readFixed32() & 0xFFFFFFFFL;
            long high = readFixed32() & 0xFFFFFFFFL;
            return low | high << 32;
        }

        public ByteSequence readBytes() throws WireFormatException {
            long length = readVarint64();
            if (length < 0 || length > limit - position) {
                throw new WireFormatException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
            int size = (int) length;
            if (size == 0) {
                return ByteSequence.EMPTY;
            }
            ByteSequence bytes = new ArrayByteSequence(ByteSequence.FACTORY.copyFrom(buffer, position, size));
            position += size;
            return bytes;
        }

        private byte readByte() throws WireFormatException {
            require(1);
            return buffer[position++];
        }

        private void require(int count) throws WireFormatException {
            if (limit - position < count) {
                throw new WireFormatException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
            }
        }
    }
}
