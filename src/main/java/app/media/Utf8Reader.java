/*
 * Reads raw byte runs and strictly decoded UTF-8 strings from a ByteReader over the given array.
 * readString calls readBytes for the text bytes and can then require one trailing zero byte.
 */
package app.media;

import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Reads from a fixed byte array. Methods return either the value or a FailedCall instead of
 * throwing. The CharsetDecoder is stateful, so an instance must not be shared across threads.
 */
public final class Utf8Reader {
    public final Object readBytes(long j) {
        try {
            Object obj = kotlin.Unit.INSTANCE;
            Object obj2 = obj;
            try {
                // The length must fit an unsigned 32-bit value, 0 to 4294967295. Each check's
                // failure is kept as a failure object and handed to Requires.check, and anything
                // thrown on the way is caught by the outer handler and returned as a failure.
                if (j < 0) {
                    throw new NegativeValueException(j);
                }
                if (j > 4294967295L) {
                    throw new LargeValueException(j);
                }
            } catch (Throwable th) {
                obj2 = ArrayFactory.failure(th);
            }
            try {
                Requires.check(obj2);
                ByteReader reader = this.buffer;
                // Bounds check against the array: position 10, a 16-byte array and j = 8 give 18 >
                // 16, so the read is refused before buffer.readBytes is called.
                if (reader.position + ((int) j) > reader.data.length) {
                    throw ExceptionFactory2.illegalArgument(decodeString(0, 16, -4973));
                }
            } catch (Throwable th) {
                obj = ArrayFactory.failure(th);
            }
            Requires.check(obj);
            Object readBytes = this.buffer.readBytes((int) j);
            Requires.check(readBytes);
            return (byte[]) readBytes;
        } catch (Throwable th2) {
            return ArrayFactory.failure(th2);
        }
    }

    public final Object readString(long j, boolean z) {
        Object readBytes = readBytes(j);
        if (readBytes instanceof FailedCall) {
            return readBytes;
        }
        try {
            ByteBuffer wrap = ByteBuffer.wrap((byte[]) readBytes);
            // With REPORT set, malformed or unmappable bytes make decode throw a
            // CharacterCodingException, which the catch below returns as a failure.
            Object wrap2 = SharedChecks.wrap(this.decoder.decode(wrap));
            // With z set, the byte after the text must be zero; a non-zero byte becomes a
            // ByteFlagException that is handed to Requires.check before the string is returned.
            if (z) {
                Object readByte = this.buffer.readByte();
                if (!(readByte instanceof FailedCall)) {
                    try {
                        byte b = ((ByteWrapper) readByte).value;
                        if ((b & 255) != 0) {
                            throw new ByteFlagException(b);
                        }
                        readByte = kotlin.Unit.INSTANCE;
                    } catch (Throwable th) {
                        readByte = ArrayFactory.failure(th);
                    }
                }
                Requires.check(readByte);
            }
            return wrap2;
        } catch (Throwable th) {
            return ArrayFactory.failure(th);
        }
    }

    public Utf8Reader(byte[] bArr) {
        this.buffer = new ByteReader(bArr);
        CharsetDecoder newDecoder = StandardCharsets.UTF_8.newDecoder();
        // REPORT makes bad input an error instead of silently replacing characters, which is what
        // lets readString fail on invalid UTF-8.
        CodingErrorAction codingErrorAction = CodingErrorAction.REPORT;
        newDecoder.onMalformedInput(codingErrorAction);
        newDecoder.onUnmappableCharacter(codingErrorAction);
        this.decoder = newDecoder;
    }

    public final CharsetDecoder decoder;
    public final ByteReader buffer;

    private static short[] encoded = {-4899, -4868, -4889, -4941, -4874, -4867, -4868, -4890, -4876, -4869, -4941, -4873, -4878, -4889, -4878, -4931};

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) ((encoded[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }
}
