/*
 * Counts bytes taken from the wrapped stream down from a length given by the caller, clamping
 * every read, skip and available() to what is left. mark stores the count along with the source's
 * mark, and reset restores both, so a replayed region is counted again.
 */
package app.media;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Limits a stream to a given size. Past that size, reads behave as though the stream had ended.
 */
public class LimitedInputStream extends FilterInputStream
{
    /**
     * Bytes still allowed; each read or skip asks the source for at most this many.
     */
    public int remaining;

    /**
     * -1 means no mark has been set, and reset then refuses to restore.
     */
    public int markRemaining;

    public LimitedInputStream(final InputStream in, int length)
    {
        super(in);
        if (in == null)
        {
            throw ExceptionFactory2.nullArgument();
        }
        // A length of zero is accepted and gives a stream that is empty from the start.
        if (length < 0)
        {
            throw SharedHelpers.illegalArgument(decodeString(0, 18, 8751));
        }
        remaining = length;
        markRemaining = -1;
    }

    @Override
    public int available() throws IOException
    {
        // For example, 500 bytes available in the source with 100 left reports 100.
        return Math.min(in.available(), remaining);
    }

    @Override
    public void mark(int readlimit) {
        if (in.markSupported())
        {
            in.mark(readlimit);
            markRemaining = remaining;
        }
    }

    @Override
    public int read() throws IOException
    {
        // Once the limit is reached the source is no longer touched, so its further bytes stay
        // unread.
        if (remaining == 0)
        {
            return -1;
        }

        int read = in.read();
        if (read != -1)
        {
            --remaining;
        }
        return read;
    }

    @Override
    public int read(byte[] data, int offset, int length) throws IOException {

        if (remaining == 0)
        {
            return -1;
        }

        // A request for 4096 bytes with 10 left reads at most 10.
        length = Math.min(length, remaining);
        final int read = in.read(data, offset, length);
        // A 0 or -1 from the source is returned as is and leaves the count unchanged.
        if (read <= 0)
        {
            return read;
        }
        remaining -= read;
        return read;
    }

    @Override
    public void reset() {
        try
        {
            if (in.markSupported())
            {
                // A source that supports marking but was never marked through this stream is
                // rejected.
                if (markRemaining != -1)
                {
                    in.reset();
                    remaining = markRemaining;
                    return;
                }
                throw ArrayFactory2.newIOException(decodeString(18, 30, 4799));
            }
            // Both refusals raise an IOException that sneakyThrow passes out unchecked.
            throw ArrayFactory2.newIOException(decodeString(30, 51, 3854));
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

    @Override
    public long skip(long amount) throws IOException
    {
        // The request is clamped to the count left. The cast below loses nothing as long as the
        // source skips no more than it was asked to.
        final long effectiveAmount = Math.min(amount, remaining);
        final long skipped = in.skip(effectiveAmount);
        remaining -= (int) skipped;
        return skipped;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    private static short[] encodedStrings = {8771, 8774, 8770, 8774, 8795, 8719, 8770, 8794, 8796, 8795, 8719, 8781, 8778, 8719, 8721, 8722, 8719, 8735, 4818, 4830, 4813, 4820, 4767, 4817, 4816, 4811, 4767, 4812, 4826, 4811, 3939, 3951, 3964, 3941, 3886, 3943, 3965, 3886, 3936, 3937, 3962, 3886, 3965, 3963, 3966, 3966, 3937, 3964, 3962, 3947, 3946};

}
