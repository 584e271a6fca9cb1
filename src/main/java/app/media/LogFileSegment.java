package app.media;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;

/**
 * One segment of a log file in memory: its bytes (data, appended at the position), how many of
 * them are in the file (writeOffset) and synced to the device (flushedOffset), and the checksum of
 * the bytes in the file.
 */
public final class LogFileSegment {
    public final CacheHealth health;
    public final RandomAccessFile file;
    /** Where the segment starts in the file. */
    public final int start;
    public final ByteBuffer data;
    public final CRC32 checksum = new CRC32();
    public int writeOffset;
    public int flushedOffset;

    public LogFileSegment(CacheHealth health, RandomAccessFile file, int start, int size) {
        this.health = health;
        this.file = file;
        this.start = start;
        this.data = ByteBuffer.allocate(size);
    }

    public long getChecksum() {
        return this.checksum.getValue();
    }

    /** Writes the bytes appended since the last flush to the file, adds them to the checksum and syncs the file. */
    public void flush() throws IOException {
        int end = this.data.position();
        if (end > this.writeOffset) {
            byte[] bytes = this.data.array();
            this.file.seek(this.start + this.writeOffset);
            this.file.write(bytes, this.writeOffset, end - this.writeOffset);
            this.checksum.update(bytes, this.writeOffset, end - this.writeOffset);
            this.writeOffset = end;
        }
        if (this.flushedOffset < this.writeOffset) {
            this.file.getFD().sync();
            this.flushedOffset = this.writeOffset;
        }
    }

    /** Reads the segment's first length bytes back from the file, with their checksum; appends go after them. */
    public void seek(int length) throws IOException {
        this.data.clear();
        this.checksum.reset();
        byte[] bytes = this.data.array();
        this.file.seek(this.start);
        this.file.readFully(bytes, 0, length);
        this.checksum.update(bytes, 0, length);
        this.data.position(length);
        this.writeOffset = length;
        this.flushedOffset = length;
    }
}
