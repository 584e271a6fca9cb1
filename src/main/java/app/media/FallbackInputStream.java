/*
 * Reads from the wrapped stream and, once that stream reports end of stream, serves the bytes of
 * fallbackBytes before ending itself. position counts how many fallback bytes have been used. mark
 * and reset save and restore position together with the source's own mark, but only when the
 * source supports marking.
 */
package app.media;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FallbackInputStream extends FilterInputStream
{

    /**
     * Bytes served after the source is exhausted, in order, each at most once between resets.
     */
    public final byte[] fallbackBytes;

    public int position;

    /**
     * Value of position saved by the last mark, so that reset can replay fallback bytes.
     */
    public int markPosition;

    public FallbackInputStream(final InputStream inputStream, final byte[] fallbackBytes)
    {
        super(inputStream);
        if (inputStream == null)
        {
            throw ExceptionFactory2.nullArgument();
        }
        this.fallbackBytes = fallbackBytes;
    }

    @Override
    public void mark(final int readLimit)
    {
        // If the source cannot mark, nothing is recorded, and a later reset fails.
        if (super.in.markSupported())
        {
            super.mark(readLimit);
            markPosition = position;
        }
    }

    @Override
    public int read() throws IOException
    {
        int abyte = in.read();
        // The fallback is used only after the source returns -1. For example, a 3-byte source with
        // 2 fallback bytes yields 5 bytes and then -1.
        if (abyte == -1 && position < fallbackBytes.length)
        {
            // & 0xFF turns a negative byte into 0–255, so a stored -1 comes out as 255 and is not
            // mistaken for end of stream.
            abyte = fallbackBytes[position++] & 0xFF;
        }
        return abyte;
    }

    @Override
    public int read(final byte[] bytes) throws IOException
    {
        return read(bytes, 0, bytes.length);
    }

    @Override
    public int read(final byte[] bytes, final int offset, final int length) throws IOException
    {
        // Whatever count the source returns, including 0, is passed through; only -1 switches to
        // the fallback.
        int read = in.read(bytes, offset, length);
        if (read == -1)
        {
            read = 0;
            // A zero-length request returns 0 without using any fallback bytes.
            if (length != 0)
            {
                for (; read < length && position < fallbackBytes.length;)
                {
                    final int aByte = fallbackBytes[position++] & 0xFF;
                    if (aByte != -1)
                    {
                        read = ExceptionFactory2.putByte(aByte, bytes, offset + read, read);
                    }
                    else
                    {
                        break;
                    }
                }
                // The result is -1 only when the fallback is also used up.
                return read > 0 ? read : -1;
            }
        }
        return read;
    }

    @Override
    public void reset()
    {
        try
        {
            // Without mark support in the source, reset fails with an IOException, which
            // sneakyThrow passes out unchecked.
            if (!super.in.markSupported())
            {
                throw ArrayFactory2.newIOException(decodeString(0, 21, 1349));
            }
            super.reset();
            // Restoring position lets fallback bytes read after the mark be served again.
            position = markPosition;
        }
        catch (final Throwable t)
        {
            throw sneakyThrow(t);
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

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    private static short[] encodedStrings = {1320, 1316, 1335, 1326, 1381, 1324, 1334, 1381, 1323, 1322, 1329, 1381, 1334, 1328, 1333, 1333, 1322, 1335, 1329, 1312, 1313};

}
