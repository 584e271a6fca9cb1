package app.media;

import java.io.IOException;

/**
 * Reads an HPROF heap dump from the front: big-endian numbers, and a position that seek moves
 * forward.
 */
public interface HprofInput {
    byte readByte() throws IOException;

    short readShort() throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    /** Whether any byte is left to read. */
    boolean hasRemaining() throws IOException;

    /** The number of bytes read so far. */
    long position();

    /** Moves forward to the given position; it may not be behind the current one. */
    void seek(long position) throws IOException;

    /** Where the input stands, for error messages. */
    long location();
}
