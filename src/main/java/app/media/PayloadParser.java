/*
 * Extracts one base64-encoded ModelBundle from a text stream framed by marker lines. The
 * constructor prepares three ParserSpec entries, each with a headerPrefix and a bodyPrefix.
 * parseBundle reads lines through readLine and waits for one spec's header. It buffers the
 * unmarked lines that follow and, on that same spec's body line, decodes the buffer with
 * Base64Encoder.encoder and ModelBundle.fromBytes. A wrong marker or an early end of stream raises
 * a runtime exception, and all throwables leave through rethrow as the same object.
 */
package app.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PayloadParser {
    private static short[] encodedChars = {3740, 3825, 3828, 3837, 3812, 7380, 7375, 7367, 7383, 7347, -9247, -9235, -9248, -9238, -9245, -9218, -9247, -9239, -9240, -9300, -9252, -9271, -9279, -9300, -9240, -9235, -9224, -9235, -9290, -9300, -9238, -9245, -9223, -9246, -9240, -9300, -9238, -9245, -9245, -9224, -9239, -9218, -9300, -9221, -9244, -9239, -9218, -9239, -9300, -9244, -9239, -9235, -9240, -9239, -9218, -9300, -9221, -9235, -9217, -9300, -9239, -9228, -9220, -9239, -9233, -9224, -9239, -9240, -5347, -5370, -5367, -5366, -5372, -5363, -5304, -5348, -5369, -5304, -5364, -5363, -5365, -5369, -5364, -5363, -5304, -5366, -5367, -5349, -5363, -5282, -5284, -5304, -5349, -5348, -5350, -5375, -5370, -5361, -5294, -5304, -2592, -2580, -2591, -2581, -2590, -2561, -2592, -2584, -2583, -2643, -2595, -2616, -2624, -2643, -2583, -2580, -2567, -2580, -2643, -2584, -2589, -2578, -2590, -2568, -2589, -2567, -2584, -2561, -2584, -2583, -4546, -4558, -4545, -4555, -4548, -4575, -4546, -4554, -4553, -4493, -4605, -4586, -4578, -4493, -4553, -4558, -4569, -4558, -4503, -4493, -4549, -4554, -4558, -4553, -4554, -4575, -4484, -4555, -4548, -4548, -4569, -4554, -4575, -4493, -4546, -4550, -4576, -4546, -4558, -4569, -4560, -4549, -1481, -1477, -1482, -1476, -1483, -1496, -1481, -1473, -1474, -1414, -1526, -1505, -1513, -1414, -1474, -1477, -1490, -1477, -1440, -1414, -1484, -1483, -1414, -1476, -1483, -1483, -1490, -1473, -1496, -1414, -1476, -1483, -1489, -1484, -1474, -8096, -8084, -8095, -8085, -8094, -8065, -8096, -8088, -8087, -8147, -8099, -8120, -8128, -8147, -8087, -8084, -8071, -8084, -8137, -8147, -8093, -8094, -8147, -8091, -8088, -8084, -8087, -8088, -8065, -8147, -8085, -8094, -8072, -8093, -8087};

    public final ParserSpec[] parsers;

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public PayloadParser(String str) {
        // The first spec uses str as is, the second is built by StringBuilders.replaceInto from a
        // decoded string and str, and the third uses a fixed decoded string. Array order sets
        // priority, since parseBundle picks the first spec whose prefix starts a line.
        ParserSpec parserSpec = new ParserSpec(str, this);
        StringBuilder newStringBuilder = StringBuilders.newStringBuilder();
        ParserSpec parserSpec2 = new ParserSpec(StringBuilders.replaceInto(decodeString(0, 5, 3780), str, newStringBuilder), this);
        ParserSpec parserSpec3 = new ParserSpec(decodeString(5, 10, 7300), this);
        ParserSpec[] parserSpecArr =
                {parserSpec, parserSpec2, parserSpec3};
        this.parsers = parserSpecArr;
    }

    // Reads the next non-empty line ended by CR, LF or CRLF; returns null at the end of the stream.
    public static String readLine(InputStream inputStream) throws IOException {
        // Each byte read becomes one char of value 0 to 255; no charset decoding is done.
        StringBuffer newStringBuffer = MapFactory.newStringBuffer();
        while (true) {
            int read = inputStream.read();
            if (read == 13 || read == 10) {
                // CR or LF before any content is skipped, so blank lines yield nothing and the
                // result is either a non-empty string or null.
                if (newStringBuffer.length() == 0) {
                    continue;
                }
                if (read == 13) {
                    // Peeks one byte past the CR. An LF is consumed by marking again after it, any
                    // other byte is pushed back by reset, and a peek of 0 or less returns at once
                    // without a reset. This path needs a stream that supports mark and reset,
                    // because InputStream's default reset throws IOException.
                    inputStream.mark(1);
                    int read2 = inputStream.read();
                    if (read2 == 10) {
                        inputStream.mark(1);
                    } else if (read2 <= 0) {
                        return newStringBuffer.toString();
                    }
                    inputStream.reset();
                }
                // Example: for "ab\r\ncd", the first call returns "ab" with the LF consumed, the
                // second returns "cd" at end of stream, and the third returns null.
                return newStringBuffer.toString();
            } else if (read < 0) {
                if (newStringBuffer.length() != 0) {
                    return newStringBuffer.toString();
                } else {
                    return null;
                }
            } else {
                newStringBuffer.append((char) read);
            }
        }
    }

    // Collects the lines between a begin marker and the matching end marker and decodes them.
    public ModelBundle parseBundle(InputStream inputStream) {
        try {
            // Body lines are joined without their line breaks, so base64 decoding sees one
            // continuous string.
            StringBuffer newStringBuffer = MapFactory.newStringBuffer();
            while (true) {
                String readLine = readLine(inputStream);
                if (readLine != null) {
                    boolean z = false;
                    ParserSpec parserSpec = null;
                    ParserSpec[] parserSpecArr = this.parsers;
                    int length = parserSpecArr.length;
                    int i = 0;
                    while (true) {
                        // The scan stops at the first spec whose header or body prefix starts the
                        // line; if none matches, the line is skipped and reading goes on.
                        if (i == length) {
                            break;
                        }
                        ParserSpec parserSpec2 = parserSpecArr[i];
                        if (readLine.startsWith(parserSpec2.headerPrefix) || readLine.startsWith(parserSpec2.bodyPrefix)) {
                            z = true;
                            parserSpec = parserSpec2;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (z) {
                        // A line whose first matching spec matched only by body prefix, before any
                        // header, throws at the else branch. The text after a header prefix is not
                        // used.
                        if (readLine.startsWith(parserSpec.headerPrefix)) {
                            while (true) {
                                String readLine2 = readLine(inputStream);
                                if (readLine2 != null) {
                                    boolean z2 = false;
                                    int i2 = 0;
                                    while (true) {
                                        if (i2 != length) {
                                            ParserSpec parserSpec3 = parserSpecArr[i2];
                                            if (readLine2.startsWith(parserSpec3.headerPrefix) || readLine2.startsWith(parserSpec3.bodyPrefix)) {
                                                z2 = true;
                                                break;
                                            } else {
                                                i2++;
                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    if (z2) {
                                        // Inside a body, any line starting with any spec's prefix
                                        // ends collection, and it must be the opened spec's
                                        // bodyPrefix, or the call throws.
                                        if (!readLine2.startsWith(parserSpec.bodyPrefix)) {
                                            throw Exceptions.newRuntimeException(decodeString(130, 172, -4525));
                                        } else if (newStringBuffer.length() == 0) {
                                            // A header followed directly by its body marker yields
                                            // null rather than an empty bundle.
                                            return null;
                                        } else {
                                            try {
                                                String str = newStringBuffer.toString();
                                                // The initial capacity is the decoded size of
                                                // well-formed base64, three bytes per four chars: 8
                                                // chars give 6. The stream grows if more is written.
                                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream((str.length() / 4) * 3);
                                                try {
                                                    Base64Encoder.encoder.decode(byteArrayOutputStream, str);
                                                } catch (Exception e) {
                                                    StringBuilder newStringBuilder = StringBuilders.newStringBuilder();
                                                    String format = ErrorFormatter.format(decodeString(68, 100, -5272), newStringBuilder, e);
                                                    throw new Base64DecodeException(format, e);
                                                }
                                                return ModelBundle.fromBytes(byteArrayOutputStream.toByteArray());
                                            } catch (Exception e) {
                                                throw Exceptions.newRuntimeException(decodeString(100, 130, -2675));
                                            }
                                        }
                                    }
                                    newStringBuffer.append(readLine2);
                                } else {
                                    // The stream ended inside a body before the body marker.
                                    throw Exceptions.newRuntimeException(decodeString(172, 207, -1446));
                                }
                            }
                        } else {
                            throw Exceptions.newRuntimeException(decodeString(10, 68, -9332));
                        }
                    }
                } else {
                    // The stream ended before any header; apart from an empty body, a normal
                    // return always carries a bundle.
                    throw Exceptions.newRuntimeException(decodeString(207, 242, -8179));
                }
            }
        } catch (Throwable th) {
            // parseBundle declares no checked exceptions, yet an IOException from readLine still
            // passes through here unchanged, because rethrow throws it unchecked.
            throw rethrow(th);
        }
    }

    // Rethrows the given throwable unchanged, including checked ones, without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed, and
        // the erased cast lets the original throwable out as is. The method never returns; its
        // RuntimeException return type only allows callers to write throw rethrow(th).
        throw (T) throwable;
    }
}
