/*
 * Applies a byte budget to the wrapped stream. remaining starts at the cap, every request is
 * clamped to it, and each read or skip subtracts what the source actually delivered. The counter
 * is a long, and mark and reset synchronize on the instance.
 */
package app.media;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Limits a stream to 1048577 bytes (1 MiB plus one byte). Past that size, reads behave as though the stream had
 * ended.
 */
public final class SizeLimitedInputStream extends FilterInputStream
{

    /**
     * With 1048577 bytes allowed, a caller that manages to read 1048577 bytes knows the source
     * held more than 1048576.
     */
    public long remaining = 1048577;

    /**
     * -1 until mark() is called; reset requires another value.
     */
    public long markRemaining = -1;

    public SizeLimitedInputStream(final InputStream inputStream)
    {
        super(inputStream);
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
    public int available() throws IOException
    {
        // The cast back to int stays in range because the minimum cannot exceed the int from
        // in.available().
        return (int) Math.min(in.available(), remaining);
    }

    @Override
    public void mark(final int i)
    {
        synchronized (this)
        {
            // Unlike reset, mark does not check markSupported(). On a source without mark support
            // it still records markRemaining, but reset refuses.
            in.mark(i);
            markRemaining = remaining;
        }
    }

    @Override
    public int read() throws IOException
    {
        if (remaining == 0)
        {
            return -1;
        }
        final int read = in.read();
        if (read != -1)
        {
            remaining--;
        }
        return read;
    }

    @Override
    public int read(final byte[] bytes, final int offset, final int length) throws IOException
    {
        if (remaining == 0)
        {
            return -1;
        }
        // The minimum also keeps the cast within int range, since length is an int; a request for
        // 8192 bytes with 100 left reads at most 100.
        final int limitedLength = (int) Math.min(length, remaining);
        final int read = in.read(bytes, offset, limitedLength);
        // A 0 return leaves the count unchanged.
        if (read != -1)
        {
            remaining -= read;
        }
        return read;
    }

    @Override
    public void reset()
    {
        try
        {
            synchronized (this)
            {
                // reset needs both mark support and a prior mark. Missing either gives an
                // IOException, which sneakyThrow passes out unchecked.
                if (in.markSupported())
                {
                    if (markRemaining != -1)
                    {
                        in.reset();
                        remaining = markRemaining;
                        return;
                    }
                    throw ArrayFactory2.newIOException(decodeString(0, 12, 4170));
                }
                throw ArrayFactory2.newIOException(decodeString(12, 30, 4155));
            }
        }
        catch (final Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    @Override
    public long skip(final long i) throws IOException
    {
        // Skipping stops at the cap, the same as reading.
        final long toSkip = Math.min(i, remaining);
        final long skipped = in.skip(toSkip);
        remaining -= skipped;
        return skipped;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    private static short[] encodedStrings = {4103, 4139, 4152, 4129, 4202, 4132, 4133, 4158, 4202, 4153, 4143, 4158, 4214, 4186, 4169, 4176, 4123, 4181, 4180, 4175, 4123, 4168, 4174, 4171, 4171, 4180, 4169, 4175, 4190, 4191};

}
