package app.media;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Appends an entry's bytes to its block of a buffer file. The blocks follow the file's 256-byte
 * header area, one block of capacity bytes an entry in index order; position counts the bytes the
 * block holds (its 8-byte block header included).
 */
public final class EntryHeaderWriter {
    public final CacheHealth health;
    public final RandomAccessFile file;
    public final int entryIndex;
    public int position;
    public int capacity;

    public EntryHeaderWriter(CacheHealth health, RandomAccessFile file, int entryIndex, int position, int capacity) {
        this.health = health;
        this.file = file;
        this.entryIndex = entryIndex;
        this.position = position;
        this.capacity = capacity;
    }

    /**
     * Writes count bytes of data at the block's position and moves it on. Returns the bytes
     * written, or 0 when the file refuses them (the failure is noted in the cache's health).
     */
    public int write(byte[] data, int count) {
        try {
            file.seek(256L + (long) entryIndex * capacity + position);
            file.write(data, 0, count);
            position += count;
            return count;
        } catch (IOException e) {
            health.errorState = Boolean.TRUE;
            health.reportFailure();
            return 0;
        }
    }
}
