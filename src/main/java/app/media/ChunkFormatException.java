/*
 * Checked I/O error that takes no arguments; on each construction its constructor rebuilds one
 * fixed message from the static table with a single key and sets no cause.
 */
package app.media;

import java.io.IOException;

public class ChunkFormatException extends IOException
{
    public ChunkFormatException()
    {
        super(decodeString(0, 35, 6276));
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

    /**
     * The table is static, so every instance shares it; each construction decodes the message
     * again and keeps no cached copy.
     */
    private static short[] encodedStrings = {6336, 6373, 6384, 6373, 6308, 6381, 6391, 6308, 6378, 6379, 6384, 6308, 6381, 6378, 6308, 6377, 6369, 6377, 6379, 6390, 6397, 6343, 6373, 6375, 6380, 6369, 6308, 6373, 6378, 6397, 6308, 6377, 6379, 6390, 6369};

}
