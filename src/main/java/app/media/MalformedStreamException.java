/*
 * Checked I/O error that takes no arguments. Its constructor fixes a 13-character message, rebuilt
 * from the static table with one key, and leaves the cause unset.
 */
package app.media;

import java.io.IOException;

public class MalformedStreamException extends IOException
{
    public MalformedStreamException()
    {
        // The message is decoded again on every construction.
        super(decodeString(0, 13, 9096));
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

    private static short[] encodedStrings = {9164, 9193, 9212, 9193, 9128, 9159, 9214, 9197, 9210, 9198, 9188, 9191, 9215};

}
