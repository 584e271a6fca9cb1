/*
 * Checked I/O error that carries an ErrorInfo. Its message is a builder from
 * ObjectStrings.builderFor with a fixed text and then the error appended, and the same object
 * stays reachable through the public error field.
 */
package app.media;

import java.io.IOException;

public class FailureException extends IOException
{

    public final ErrorInfo error;

    public FailureException(final ErrorInfo error)
    {
        // The message is built from the argument before the field is assigned, because super(...)
        // must come first.
        super(SharedHelpers.appendToString("", ObjectStrings.builderFor(error, 1).append(decodeString(0, 15, 6989)).append(error)));
        this.error = error;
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

    private static short[] encodedStrings = {6941, 6975, 6946, 6969, 6946, 6958, 6946, 6945, 7021, 6952, 6975, 6975, 6946, 6975, 7021};

}
