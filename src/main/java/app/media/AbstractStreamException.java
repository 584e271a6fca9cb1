/*
 * Abstract base for stream errors. Its constructor always supplies the same fixed message, rebuilt
 * at construction time from the static short table, and passes an explicit null cause, so
 * subclasses inherit both the message and the empty cause without setting either.
 */
package app.media;

import java.io.IOException;

public abstract class AbstractStreamException extends IOException
{
    public AbstractStreamException()
    {
        // The message spans table entries 0 through 52, each combined with the same key.
        super(decodeString(0, 53, 1413), null);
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

    private static short[] encodedStrings = {1495, 1504, 1510, 1504, 1516, 1523, 1504, 1505, 1445, 1527, 1504, 1512, 1514, 1521, 1504, 1445, 1526, 1517, 1520, 1521, 1445, 1505, 1514, 1522, 1515, 1445, 1512, 1504, 1526, 1526, 1508, 1506, 1504, 1449, 1445, 1521, 1504, 1508, 1527, 1516, 1515, 1506, 1445, 1505, 1514, 1522, 1515, 1445, 1522, 1516, 1507, 1516, 1451};

}
