/*
 * Final I/O error with two constructors: one takes a message from the caller, and the other wraps
 * a cause but uses a fixed message rebuilt from the static table instead of the cause's text.
 */
package app.media;

import java.io.IOException;

public final class ChunkedIOException extends IOException
{
    public ChunkedIOException(String message)
    {
        super(message);
    }

    /**
     * The cause's own message is not copied into this one; callers reach it through getCause().
     */
    public ChunkedIOException(Throwable cause)
    {
        super(decodeString(0, 38, 3774), cause);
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

    private static short[] encodedStrings = {3835, 3788, 3788, 3793, 3788, 3742, 3799, 3792, 3742, 3802, 3803, 3805, 3793, 3802, 3799, 3792, 3801, 3742, 3837, 3804, 3793, 3788, 3816, 3807, 3794, 3787, 3803, 3742, 3800, 3788, 3793, 3795, 3742, 3804, 3783, 3786, 3803, 3789};

}
