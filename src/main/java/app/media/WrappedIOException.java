/*
 * Checked I/O error that wraps any throwable as its cause. Its message is a fixed prefix followed
 * by a description of that throwable from ThrowableText, passed through MessageText.build together
 * with a short fixed string and the throwable.
 */
package app.media;

import java.io.IOException;

public final class WrappedIOException extends IOException
{
    public WrappedIOException(final Throwable exception)
    {
        // The message comes from a static helper because super(...) must run before any instance
        // code.
        super(buildMessage(exception), exception);
    }

    private static String buildMessage(final Throwable exception)
    {
        final StringBuilder builder = SharedHelpers.newStringBuilder();
        builder.append(decodeString(0, 11, 3263));
        ThrowableText.appendDescription(exception, builder);
        // MessageText.build gets the finished builder and the original throwable, not only the
        // text built so far.
        return MessageText.build(decodeString(11, 13, 7470), builder, exception);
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

    private static short[] encodedStrings = {3306, 3281, 3290, 3271, 3279, 3290, 3292, 3275, 3290, 3291, 3231, 7444, 7438};

}
