/*
 * Encodes null, Boolean, Number and String values into a compact little-endian record stream and
 * decodes such records back. Each record is one header byte (a two-bit tag, a length-width flag
 * and a four-bit type), then a one- or two-byte length item, then a payload whose size the type
 * fixes. writeValue appends a record to the shared buffer, reserving the header slot first and
 * patching it once the payload has fixed the type, then bumps count; reset clears both. readValue
 * parses one record at a ByteBuffer's position and turns malformed or truncated input into
 * BinaryDecodeException.
 */
package app.media;

import com.whatsapp.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public abstract class BinaryCodec {

    /**
     * Shared character table that decryptString slices by range; each message text used below is
     * one such range with its own key.
     */
    private static short[] encryptedStrings = {-990, -1003, -1000, -1023, -1007, -940, -995, -1017, -940, -998, -997, -1024, -940,
            -1003, -998, -940, -1023, -998, -1017, -995, -1005, -998, -1007, -1008, -940, -995, -998, -1024, -1007,
            -1005, -1007, -1018, -7711, -7699, -7751, -7764, -7766, -7689, -7699, -10008, -10071, -10052, -10008, -6006,
            -5985, -5987, -5897, -6001, -2495, -2458, -2434, -2455, -2460, -2463, -2452, -2520, -2434, -2455, -2460,
            -2435, -2451, -2520, -2436, -2447, -2440, -2451, -2520, -6960, -6921, -6929, -6920, -6923, -6928, -6915,
            -6983, -6933, -6916, -6918, -6922, -6933, -6915, -6983, -6931, -6944, -6935, -6916, -5721, -5760, -5736,
            -5745, -5758, -5753, -5750, -5682, -5736, -5745, -5758, -5733, -5749, -5682, -5734, -5737, -5730, -5749,
            -3098, -3135, -3124, -3136, -3134, -3105, -3133, -3126, -3109, -3126, -3185, -3123, -3110, -3127, -3127,
            -3126, -3107, -5825, -5884, -5863, -5857, -5862, -5862, -5883, -5864, -5858, -5873, -5874, -5841, -5884,
            -5879, -5883, -5874, -5885, -5884, -5875, -5808, -5814, -10162, -10152, -10156, -10218, -10166, -10148,
            -10165, -10160, -10152, -10155, -10160, -10173, -10148, -10237, -10215, -10166, -10163, -10165, -10160,
            -10153, -10146, -10215, -10155, -10148, -10153, -10146, -10163, -10159, -10215, -10160, -10166, -10215,
            -10155, -10160, -10156, -10160, -10163, -10148, -10147, -10215, -10163, -10154, -10215, -10212, -10147,
            -10215, -10132, -10131, -10113, -10220, -10239, -10215, -10149, -10176, -10163, -10148, -10166, -7458,
            -7430, -7449, -7432, -7452, -7452, -7426, -7435, -7429, -7438, -1700, -1695, -1687, -1668, -1670, -1683,
            -1668, -1667, -1735, -1670, -1675, -1672, -1686, -1686, -1735, -1701, -1674, -1674, -1675, -1668, -1672,
            -1673, -1739, -1735, -1705, -1684, -1676, -1669, -1668, -1685, -1739, -1735, -1674, -1685, -1735, -1718,
            -1683, -1685, -1680, -1673, -1666, -1739, -1735, -1666, -1674, -1683, -1735, -10224, -10179, -10119, -10195,
            -10186, -10186, -10119, -10181, -10192, -10178, -10119, -10195, -10186, -10119, -10177, -10192, -10195,
            -10119, -10192, -10185, -10119, -10133, -10119, -10181, -10208, -10195, -10180, -10198};

    /**
     * Accumulates every record written since the last reset, back to back.
     */
    public final ExposedByteStream buffer = new ExposedByteStream(0);
    /**
     * Number of records fully written since the last reset.
     */
    public int count;
    /**
     * Offset in buffer of the most recent record's header byte, or -1 after reset.
     */
    public int valueStart = -1;

    // Decodes the characters in [start, end) of the table with the given key.
    private static String decryptString(int start, int end, int tag) {
        char[] arr = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            arr[i] = (char) (encryptedStrings[start + i] ^ tag);
        }
        return new String(arr);
    }

    /**
     * Writes value in the fewest little-endian bytes its signed range allows and returns the
     * record type for it: 0 and 1 write nothing and return 1 and 2, a byte-range value writes 1
     * byte and returns 3, short range 2 bytes and 4, int range 4 bytes and 5, anything else 8
     * bytes and 6. For example 300 writes 0x2C, 0x01 and returns 4.
     */
    public static int writeCompactLong(ExposedByteStream out, long value) throws IOException {
        int i = 1;
        int i2 = 2;
        if (value == 1) {
            i = i2;
        } else if (value != 0) {
            // The low byte goes out first for every value other than 0 and 1; each wider range
            // only adds higher bytes after it.
            out.write((byte) value);
            i2 = 3;
            if (-128L <= value && value <= 127L) {
                i = i2;
            } else {
                writeShiftedByte(out, 8, value);
                i2 = 4;
                if (-32768L > value || value > 32767L) {
                    writeShiftedByte(out, 16, value);
                    writeShiftedByte(out, 24, value);
                    i2 = 5;
                    if (-2147483648L > value || value > 2147483647L) {
                        writeShiftedByte(out, 32, value);
                        writeShiftedByte(out, 40, value);
                        writeShiftedByte(out, 48, value);
                        writeShiftedByte(out, 56, value);
                        i = 6;
                    } else {
                        i = i2;
                    }
                } else {
                    i = i2;
                }
            }
        }
        return i;
    }

    /**
     * Writes j as 1, 2 or 4 little-endian bytes, the fewest that hold it unsigned, and returns
     * that count: 255 gives 1, 256 gives 2, 65536 gives 4. Negative values or values above 2^32 -
     * 1 throw IllegalArgumentException before anything is written.
     */
    public static int writeUnsignedLength(ExposedByteStream out, long j) throws IOException {
        if (j < 0 || j > 4294967295L) {
            throw SharedHelpers.newIllegalArgument(decryptString(0, 32, -908));
        }
        out.write((byte) j);
        int i = 1;
        if (j > 255L) {
            writeShiftedByte(out, 8, j);
            i = 2;
            if (j > 65535L) {
                writeShiftedByte(out, 16, j);
                writeShiftedByte(out, 24, j);
                i = 4;
            }
        }
        return i;
    }

    /**
     * Assembles i bytes, least significant first, into an unsigned long; bytes 0x2C, 0x01 with i =
     * 2 give 300. The count is tested after each read, so at least one byte is consumed even when
     * i is 1 or less.
     */
    public static long readLittleEndian(ByteBuffer byteBuffer, int i) {
        long j = 0;
        int i2 = 0;
        while (true) {
            long j2 = (byteBuffer.get() & 255L) << (i2 * 8);
            int i3 = i2 + 1;
            j |= j2;
            if (i3 >= i) {
                return j;
            }
            i2 = i3;
        }
    }

    /**
     * Reads one record: header byte, a length item of 1 byte (2 when bit 3 is set), then a payload
     * chosen by the type in the high nibble; returns the value with the tag and length item. Types
     * 1 and 2 carry no payload and decode as Integer 0 and 1, so a written Boolean comes back as
     * an Integer.
     */
    public static DecodedValue readValue(ByteBuffer buff) {
        try {
            try {
                String decryptString4 = decryptString(32, 39, -7731);
                String decryptString5 = decryptString(39, 43, -10040);
                String decryptString6 = decryptString(43, 48, -5969);
                // Little-endian matches writeValue, which emits low bytes first; the caller's
                // buffer keeps this order afterwards.
                buff.order(ByteOrder.LITTLE_ENDIAN);
                // Offset of the header byte, reported in decode errors.
                int position = buff.position();
                byte pos = buff.get();
                try {
                    int i = pos & 3;
                    if (i <= 3) {
                        long j;
                        if ((pos & 8) == 0) {
                            j = readLittleEndian(buff, 1);
                        } else {
                            j = readLittleEndian(buff, 2);
                        }
                        int i3 = (int) j;
                        // Types 8 and up set the byte's sign bit, so the arithmetic shift
                        // sign-extends and the mask keeps just the four type bits: header 138
                        // (-118 as a byte) shifts to -8 and masks to 8.
                        int i4 = (pos >> 4) & 15;
                        // Types 11 to 15 throw IllegalArgumentException, which is caught below and
                        // rethrown as BinaryDecodeException with the header byte and its offset.
                        if (i4 <= 10) {
                            buff.order(ByteOrder.LITTLE_ENDIAN);
                            Object readString;
                            switch (i4) {
                                case 0:
                                    readString = null;
                                    break;

                                case 1:
                                    readString = 0;
                                    break;

                                case 2:
                                    readString = 1;
                                    break;

                                case 3:
                                    readString = Byte.valueOf(buff.get());
                                    break;

                                case 4:
                                    readString = Short.valueOf(buff.getShort());
                                    break;

                                case 5:
                                    readString = Integer.valueOf(buff.getInt());
                                    break;

                                case 6:
                                    readString = Long.valueOf(buff.getLong());
                                    break;

                                case 7:
                                    readString = Double.valueOf(buff.getDouble());
                                    break;

                                case 8:
                                    // Types 8, 9 and 10 differ only in the width of the byte count
                                    // before the string bytes: 1, 2 or 4 bytes.
                                    readString = readString(buff, (int) readLittleEndian(buff, 1));
                                    break;

                                case 9:
                                    readString = readString(buff, (int) readLittleEndian(buff, 2));
                                    break;

                                case 10:
                                    readString = readString(buff, (int) readLittleEndian(buff, 4));
                                    break;

                                default:
                                    throw new Error(decryptString(86, 104, -5650));
                            }
                            // Value first, then the two-bit tag, then the length item read after
                            // the header.
                            return new DecodedValue(readString, i, i3);
                        }
                        StringBuilder stringBuilder = SharedHelpers.createBuilder();
                        throw ArgumentErrors.newIllegalArgument(decryptString(48, 67, -2552), stringBuilder, i4);
                    } else {
                        throw SharedHelpers.newIllegalArgument(decryptString(67, 86, -7015));
                    }
                } catch (IllegalArgumentException e2) {
                    // Formats the header byte and appends the record's offset to the cause's
                    // message, so the error names the record that failed.
                    Object[] args = new Object[1];
                    FormatArgs.putByte(args, pos, 0);
                    String header = String.format(Locale.US, decryptString6, args);
                    StringBuilder stringBuilder2 = MessageBuilders.fromThrowable(e2);
                    SharedHelpers.appendPosition(decryptString5, decryptString4, stringBuilder2, position);
                    throw new BinaryDecodeException(SharedHelpers.appendAndBuild(header, stringBuilder2));
                }
            } catch (BufferUnderflowException unused) {
                // Input that runs out anywhere in the record, header included, ends here.
                throw new BinaryDecodeException(decryptString(104, 121, -3153));
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same object, so the checked BinaryDecodeException escapes
            // although readValue declares nothing.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads exactly i bytes and decodes them with the codec charset; too few remaining bytes raise
     * BufferUnderflowException, which readValue turns into BinaryDecodeException.
     */
    public static String readString(ByteBuffer buff, int i) throws BinaryDecodeException {
        byte[] bArr = new byte[i];
        buff.get(bArr);
        try {
            return new String(bArr, BinaryCodecCharset.CHARSET_NAME);
        } catch (UnsupportedEncodingException th) {
            StringBuilder builder = SharedHelpers.createBuilder();
            throw new BinaryDecodeException(SharedHelpers.buildWithThrowable(th, decryptString(121, 142, -5782), builder));
        }
    }

    /**
     * Writes bits i to i+7 of j as one byte; callers step i by 8 from 0 to emit a value low byte
     * first.
     */
    public static void writeShiftedByte(OutputStream out, int i, long j) throws IOException {
        out.write((byte) (j >> i));
    }

    /**
     * Clears all records so the next writeValue starts at offset 0 and count restarts from zero.
     */
    public void reset() {
        this.buffer.reset();
        this.valueStart = -1;
        this.count = 0;
    }

    /**
     * Appends one record. tag is ORed into the header unmasked, so it must be 0 to 3 to stay in
     * its two bits; lengthItem must be 0 to 65535, since a negative one throws
     * IllegalArgumentException and one needing 4 bytes reaches the Error below.
     */
    public final void writeValue(Object value, int tag, int lengthItem) {
        try {
            // Remembers where this header sits, because its type bits depend on a payload not yet
            // written.
            this.valueStart = this.buffer.size();
            // Placeholder for the header byte, filled in once the value is written.
            this.buffer.write(0);
            int j = writeUnsignedLength(this.buffer, lengthItem);
            int isLengthLong;
            // A 1-byte length item gives flag 0 and a 2-byte one flag 1, matching the bit 3 test
            // in readValue.
            switch (j) {
                case 1:
                    isLengthLong = 0;
                    break;
                case 2:
                    isLengthLong = 1;
                    break;
                default:
                    throw new Error(decryptString(256, 284, -10151));
            }

            int index;

            if (value == null) {
                index = 0;
            } else if (value instanceof Boolean) {
                // Booleans reuse the compact integer path: false writes no payload with type 1,
                // true with type 2.
                long longOfBool = AndroidUtils.intToLongFlag(SharedHelpers.toBoolean(value) ? 1 : 0);
                index = writeCompactLong(this.buffer, longOfBool);
            } else if (value instanceof Long) {
                // Long is handled before the general Number case so values beyond 2^53 keep full
                // precision instead of passing through double.
                long longValue = CollectionFactory.toLong(value);
                index = writeCompactLong(this.buffer, longValue);
            } else if (value instanceof Number) {
                // Other numbers go through double: whole values such as 2.0 or Integer 5 take the
                // compact integer form (type 3, one byte), while 2.5 or NaN is written as its
                // eight IEEE 754 bytes with type 7.
                double numberValue = Errors.toDouble(value);
                long longValue2 = (long)numberValue;
                if (numberValue == (double)longValue2) {
                    index = writeCompactLong(this.buffer, longValue2);
                } else {
                    long doubleLong = Double.doubleToRawLongBits(numberValue);
                    this.buffer.write((byte)doubleLong);
                    writeShiftedByte(this.buffer, 8, doubleLong);
                    writeShiftedByte(this.buffer, 16, doubleLong);
                    writeShiftedByte(this.buffer, 24, doubleLong);
                    writeShiftedByte(this.buffer, 32, doubleLong);
                    writeShiftedByte(this.buffer, 40, doubleLong);
                    writeShiftedByte(this.buffer, 48, doubleLong);
                    writeShiftedByte(this.buffer, 56, doubleLong);
                    index = 7;
                }
            } else if (value instanceof String) {
                String stringValue = (String)value;
                byte[] bytes;
                try {
                    bytes = stringValue.getBytes(BinaryCodecCharset.CHARSET_NAME);
                } catch (UnsupportedEncodingException exc) {
                    throw new Error(exc);
                }
                int len = bytes.length;
                // Strings longer than 1024 encoded bytes are logged and only their first 1024
                // bytes are written.
                if (len > 1024) {
                    Log.w(String.format(Locale.US, decryptString(142, 199, -10183), 1024));
                }
                int strLen = 1024;
                if (1024 > len) {
                    strLen = len;
                }
                int lengthSize = writeUnsignedLength(this.buffer, strLen);
                this.buffer.write(bytes, 0, strLen);
                // The byte count picks the type: up to 255 bytes gives 8 with a 1-byte count, 256
                // to 1024 gives 9 with a 2-byte count.
                switch (lengthSize) {
                    case 1:
                        index = 8;
                        break;
                    case 2:
                        index = 9;
                        break;
                    case 4:
                        index = 10;
                        break;
                    default:
                        throw new Error(decryptString(199, 209, -7529));
                }
            } else {
                StringBuilder builder = SharedHelpers.createBuilder();
                // Any other value type, such as a collection, ends in an unsupported-type
                // exception naming its class.
                DirUtils.appendObjectType(value, decryptString(209, 256, -1767), builder);
                throw ExceptionFactory.newUnsupportedTypeException(builder);
            }

            // Patches the placeholder through the backing array. A 5-byte string with tag 2 and
            // lengthItem 300 gets header 8 << 4 | 1 << 3 | 2 = 138, followed by 0x2C 0x01, then
            // 0x05 and the five bytes.
            byte[] bufferArray = this.buffer.getBuffer();
            int startPosition = this.valueStart;
            // Header byte: bits 0-1 tag, bit 3 length width, bits 4-7 value type.
            byte b = (byte)(index << 4 | isLengthLong << 3 | tag);
            bufferArray[startPosition] = b;
            index = this.count;
            // count grows only once a record is complete, so a throw leaves it unchanged.
            this.count = index + 1;
        } catch (Throwable thrown) {
            // IOExceptions from the stream and the Errors above pass through unchanged, without a
            // checked declaration at the call site.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
