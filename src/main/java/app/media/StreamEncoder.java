/*
 * Writes tag, length and value bytes to a wrapped OutputStream in the tag-length-value layout of
 * ASN.1 BER. create picks a subclass from a kind string and attaches the stream. writeValue lets a
 * KeyPolicy write itself, in its binary or text form depending on the encoder's subclass, and
 * writeSequence calls writeValue for each child. Every write goes through writeByte or writeBytes,
 * which let any exception from the stream escape unchecked.
 */
package app.media;

import java.io.OutputStream;

public class StreamEncoder {
    /**
     * Masked characters that decodeString reads by start-inclusive, end-exclusive index ranges.
     */
    private static short[] encodedStrings = {-4848, -4847, -4858, -3114, -3106};
    /**
     * Every write goes to this stream; create sets it, and a null stream fails on the first write.
     */
    public OutputStream output;

    // Decodes an XOR-masked slice of the string table.
    private static String decodeString(int start, int end, int key) {
        // end must not be below start; each short is XORed with key and cut down to a 16-bit char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public static StreamEncoder create(OutputStream stream, String kind) {
        StreamEncoder encoder;
        // A null kind throws here from equals; a kind matching neither decoded name falls through
        // to a plain StreamEncoder.
        if (kind.equals(decodeString(0, 3, -4780))) {
            encoder = new TextStreamEncoder();
            encoder.output = stream;
            return encoder;
        }
        if (kind.equals(decodeString(3, 5, -3182))) {
            encoder = new BinaryStreamEncoder();
            encoder.output = stream;
            return encoder;
        }
        encoder = new StreamEncoder();
        encoder.output = stream;
        return encoder;
    }

    public static void writeByte(StreamEncoder encoder, int value) {
        try {
            encoder.output.write(value);
        } catch (Throwable t) {
            // rethrow lets a checked IOException leave without a throws clause.
            throw rethrow(t);
        }
    }

    public static void writeBytes(StreamEncoder encoder, byte[] bytes, int length) {
        try {
            encoder.output.write(bytes, 0, length);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final void writeLength(int length) {
        // Values from 0 to 127 use the one-byte short form. Longer lengths write 0x80 ORed with
        // the count of value bytes, then those bytes most significant first. Example: 300 shifts
        // to 1 and then 0, so count is 2 and the bytes are 0x82, 0x01, 0x2C.
        if (length > 127) {
            int remaining = length;
            int count = 1;
            while (true) {
                remaining >>>= 8;
                if (remaining == 0) {
                    break;
                }
                count++;
            }
            writeByte(this, (byte) (count | 0x80));
            for (int shift = (count - 1) * 8; shift >= 0; shift -= 8) {
                writeByte(this, (byte) (length >> shift));
            }
        } else {
            writeByte(this, (byte) length);
        }
    }

    public final void writeTag(int tagClass, int tagNumber, boolean constructed) {
        try {
            if (constructed) {
                // Tag numbers of 31 and above put the 31 marker in the first byte and the number
                // in the bytes that follow; 30 and below fit beside the class bits.
                if (tagNumber >= 31) {
                    writeByte(this, tagClass | 31);
                    if (tagNumber < 128) {
                        writeByte(this, tagNumber);
                        return;
                    }
                    // High tag numbers are written base-128, most significant group first.
                    byte[] buffer = new byte[5];
                    int index = 4;
                    // The lowest seven bits go in the last slot, and each pass shifts seven more
                    // bits into the slot before it, so five slots cover up to 35 bits. Example:
                    // 200 stores 72 at slot 4 and 1 at slot 3, then writes slots 3 and 4.
                    buffer[4] = (byte) (tagNumber & 127);
                    do {
                        tagNumber >>= 7;
                        index--;
                        ExceptionFactory2.writeSevenBits(buffer, tagNumber & 127, 128, index);
                    } while (tagNumber > 127);
                    output.write(buffer, index, 5 - index);
                    return;
                } else {
                    writeByte(this, tagClass | tagNumber);
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void writeValue(KeyPolicy policy, boolean withTag) {
        KeyPolicy delegate;
        // Binary and text encoders hand over to the policy's matching form; any other encoder lets
        // the policy write itself directly.
        if (this instanceof BinaryStreamEncoder) {
            delegate = policy.forBinary();
        } else {
            if (!(this instanceof TextStreamEncoder)) {
                policy.write(this, withTag);
                return;
            }
            delegate = policy.forText();
        }
        delegate.write(this, withTag);
    }

    public final void writeOctets(byte[] bytes, int tag, boolean withTag) {
        if (withTag) {
            writeByte(this, tag);
        }
        int length = bytes.length;
        writeLength(length);
        writeBytes(this, bytes, length);
    }

    public final void writeSequence(Asn1Element[] nodes, int tag, boolean withTag) {
        if (withTag) {
            writeByte(this, tag);
        }
        // 0x80 opens an indefinite-length body and the two zero bytes after the children close it,
        // so the body length never has to be known in advance.
        writeByte(this, 128);
        for (Asn1Element node : nodes) {
            writeValue(node.getValue(), true);
        }
        writeByte(this, 0);
        writeByte(this, 0);
    }

    /**
     * T is inferred as an unchecked type at each call site, so the cast lets any Throwable escape;
     * the return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
