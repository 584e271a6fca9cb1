/*
 * Decodes a chunked body from the wrapped stream, one byte per read() call. Header lines are
 * collected up to each CRLF, and only one name/value pair is checked, failing the read if it does
 * not match; a blank line sets headersDone. After that, each CRLF-terminated line is parsed as a
 * hex size into chunkRemaining, and that many bytes pass straight through before the next size
 * line is collected. A size of zero consumes two more bytes and ends the stream. The bulk read and
 * skip both loop over read(), so all decoding state lives in the two public fields.
 */
package app.media;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Skips CRLF-terminated header lines up to the first empty one, then decodes data sent as chunks, each
 * preceded by a hexadecimal size line.
 */
public final class ChunkedInputStream extends FilterInputStream
{
    /**
     * Becomes true at the blank line that ends the header block; until then every byte is treated
     * as header text, never as data.
     */
    public boolean headersDone;

    /**
     * Data bytes left in the current chunk; read() counts it down and parses a new size line only
     * after it reaches 0.
     */
    public int chunkRemaining;

    public ChunkedInputStream(final InputStream inputStream)
    {
        super(inputStream);
        // super(...) has to run first, so a null source is rejected immediately afterwards, before
        // any read can reach it.
        if (inputStream == null)
        {
            throw SharedHelpers.nullValue(decodeString(0, 18, 1911));
        }
    }

    @Override
    public int available()
    {
        // Reports 0 whatever the source holds, so available() cannot be used to size reads on this
        // stream.
        return 0;
    }

    @Override
    public void mark(final int i)
    {
        synchronized (this)
        {
            // mark always throws, matching markSupported() returning false; reset() does the same.
            throw ArrayFactory2.unsupportedOperation();
        }
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

    @Override
    public int read()
    {
        try
        {
            // The line buffer is local to each call. This works because read() returns only with a
            // data byte, when no line is half-collected. A line, CRLF included, may use all 1024
            // bytes; a 1025th byte fails.
            final ByteBuffer bytes = ByteBuffer.allocate(1024);
            final byte[] buffer = bytes.array();
            while (true)
            {
                final int next = super.read();
                if (next == -1)
                {
                    // End of the source at any point, even in the middle of a header or a chunk,
                    // gives -1 instead of an error.
                    return -1;
                }
                if (!headersDone)
                {
                    if (bytes.remaining() == 0)
                    {
                        throw ArrayFactory2.newIOException(decodeString(126, 185, 21804));
                    }
                    bytes.put((byte) next);
                    // A line is complete when the last two stored bytes are CR (13) followed by LF
                    // (10).
                    if (bytes.position() >= 2 && buffer[bytes.position() - 1] == 10 && buffer[bytes.position() - 2] == 13)
                    {
                        // Position 2 means the line held only CRLF, which is the blank line that
                        // ends the headers.
                        if (bytes.position() == 2)
                        {
                            headersDone = true;
                        }
                        else
                        {
                            // The trailing CRLF is dropped before decoding with the charset named
                            // by BinaryCodecCharset.
                            final String s = new String(buffer, 0, bytes.position() - 2, BinaryCodecCharset.CHARSET_NAME);
                            // The limit of 2 splits only at the first separator, so a value that
                            // contains it stays whole; lines without the separator are ignored.
                            final String[] split = s.split(decodeString(18, 19, 18432), 2);
                            if (split.length == 2)
                            {
                                final String trim = split[0].trim();
                                final String trim2 = split[1].trim();
                                // Only this one header name is checked, ignoring case. Its value
                                // must equal one expected value, also ignoring case, or reading
                                // fails with the actual value in the message. Every other header
                                // is skipped.
                                if (trim.equalsIgnoreCase(decodeString(19, 36, 19813)))
                                {
                                    if (!trim2.equalsIgnoreCase(decodeString(36, 43, 32744)))
                                    {
                                        throw ArrayFactory2.newIOException(SharedHelpers.concatToString(decodeString(43, 83, 20916), trim2, SharedHelpers.newStringBuilder()));
                                    }
                                }
                            }
                        }
                        // clear() only resets the position; the next line overwrites the array
                        // from index 0.
                        bytes.clear();
                    }
                }
                else
                {
                    // While the chunk has bytes left, each source byte is returned as data without
                    // any line parsing.
                    if (chunkRemaining > 0)
                    {
                        --chunkRemaining;
                        return next;
                    }
                    if (bytes.remaining() == 0)
                    {
                        throw ArrayFactory2.newIOException(decodeString(214, 274, 17083));
                    }
                    bytes.put((byte) next);
                    if (bytes.position() >= 2 && buffer[bytes.position() - 1] == 10 && buffer[bytes.position() - 2] == 13)
                    {
                        // A bare CRLF here is the terminator after each chunk's data; it is
                        // skipped and not parsed as a size.
                        if (bytes.position() > 2)
                        {
                            final String chunkSize = new String(buffer, 0, bytes.position() - 2, BinaryCodecCharset.CHARSET_NAME);
                            try
                            {
                                // The line is parsed as base 16: for example, "1a" gives 26 data
                                // bytes. Any non-hex text, such as a size with extensions, fails
                                // through the NumberFormatException handler below.
                                this.chunkRemaining = Integer.parseInt(chunkSize, 16);
                            }
                            catch (final NumberFormatException e)
                            {
                                final StringBuilder builder = SharedHelpers.newStringBuilder().append(decodeString(185, 198, 20846)).append(chunkSize);
                                throw ExceptionBuilders.fromBuilder(decodeString(198, 214, 19031), builder);
                            }
                            if (this.chunkRemaining == 0)
                            {
                                // The last chunk is followed by one more CRLF.
                                if (super.read() == -1 || super.read() == -1)
                                {
                                    throw ArrayFactory2.newIOException(decodeString(83, 126, 22573));
                                }
                                // Breaking out makes this call return -1. headersDone stays true
                                // and chunkRemaining stays 0, so a later call would go on reading
                                // size lines from the source.
                                break;
                            }
                        }
                        bytes.clear();
                    }
                }
            }
            return -1;
        }
        catch (final Throwable t)
        {
            // Every failure, a checked IOException included, leaves through sneakyThrow, even
            // though read() declares no exception.
            throw sneakyThrow(t);
        }
    }

    @Override
    public int read(final byte[] bytes, final int offset, final int length) throws IOException
    {
        int read = 0;
        // Each byte goes through read(), so chunk boundaries and header checks behave exactly as
        // they do for single-byte reads.
        while (read < length)
        {
            final int next = read();
            if (next == -1)
            {
                // With no bytes read yet the result is -1; otherwise it is the partial count. For
                // example, a request for 10 bytes with only 4 left returns 4, and the next call
                // returns -1.
                return read <= 0 ? -1 : read;
            }
            read = ExceptionFactory2.putByte(next, bytes, offset + read, read);
        }
        // The loop ended with length bytes read; a length of 0 returns 0 without touching the
        // source.
        return length;
    }

    @Override
    public void reset()
    {
        synchronized (this)
        {
            throw ArrayFactory2.unsupportedOperation();
        }
    }

    // Strings are kept XOR-encoded; this restores the slice [start, end) of encodedStrings.
    private static String decodeString(int start, int end, int xorKey)
    {
        char[] res = new char[end - start];
        for (int i = 0; i < end - start; i++)
        {
            res[i] = (char) (encodedStrings[start + i] ^ xorKey);
        }
        return new String(res);
    }

    @Override
    public long skip(final long i) throws IOException
    {
        // Skips by reading decoded bytes one at a time, so an early end returns the count actually
        // skipped. A zero or negative i returns i unchanged.
        for (long j = 0; j < i; ++j)
        {
            if (read() == -1)
            {
                return j;
            }
        }
        return i;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    private static short[] encodedStrings = {1822, 1817, 1879, 1818, 1814, 1806, 1879, 1817, 1816, 1795, 1879, 1813, 1810, 1879, 1817, 1794, 1819, 1819, 18490, 19761, 19735, 19716, 19723, 19734, 19715, 19712, 19735, 19784, 19744, 19723, 19718, 19722, 19713, 19724, 19723, 19714, 32651, 32640, 32669, 32646, 32643, 32653, 32652, 20961, 20954, 20945, 20940, 20932, 20945, 20951, 20928, 20884, 20928, 20934, 20949, 20954, 20935, 20946, 20945, 20934, 20884, 20945, 20954, 20951, 20955, 20944, 20957, 20954, 20947, 20884, 20945, 20954, 20951, 20955, 20929, 20954, 20928, 20945, 20934, 20945, 20944, 20878, 20884, 22622, 22617, 22623, 22600, 22604, 22592, 22541, 22600, 22595, 22601, 22600, 22601, 22541, 22600, 22604, 22623, 22593, 22612, 22541, 22601, 22616, 22623, 22596, 22595, 22602, 22541, 22621, 22604, 22623, 22622, 22600, 22541, 22603, 22596, 22595, 22604, 22593, 22541, 22606, 22597, 22616, 22595, 22598, 21839, 21827, 21854, 21854, 21849, 21852, 21848, 21772, 21852, 21855, 21833, 21849, 21832, 21827, 21772, 21828, 21848, 21848, 21852, 21772, 21829, 21826, 21852, 21849, 21848, 21772, 21879, 21825, 21837, 21844, 21772, 21828, 21848, 21848, 21852, 21772, 21828, 21833, 21837, 21832, 21833, 21854, 21772, 21824, 21833, 21826, 21835, 21848, 21828, 21772, 21833, 21844, 21839, 21833, 21833, 21832, 21833, 21832, 21873, 20749, 20742, 20763, 20736, 20741, 20814, 20738, 20747, 20736, 20745, 20762, 20742, 20814, 19063, 18993, 18998, 19006, 19003, 18994, 18995, 19063, 18979, 19000, 19063, 18983, 18998, 18981, 18980, 18994, 17112, 17108, 17097, 17097, 17102, 17099, 17103, 17051, 17099, 17096, 17118, 17102, 17119, 17108, 17051, 17107, 17103, 17103, 17099, 17051, 17106, 17109, 17099, 17102, 17103, 17051, 17120, 17110, 17114, 17091, 17051, 17112, 17107, 17102, 17109, 17104, 17051, 17107, 17118, 17114, 17119, 17118, 17097, 17051, 17111, 17118, 17109, 17116, 17103, 17107, 17051, 17118, 17091, 17112, 17118, 17118, 17119, 17118, 17119, 17126};

}
