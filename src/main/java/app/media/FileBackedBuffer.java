/*
 * Appends bytes into a RandomAccessFile-backed store that tracks a list of index records, each
 * with a size, a capacity and a closed flag, plus a current block writer. append writes into the
 * current block while it has room, adds the written length to the current record's size, and then
 * rewrites the header. When the block is full and the record's capacity is below 65536, append
 * extends the file once to 65792 bytes, raises both the record and block capacity to 65536, and
 * tries again. writeHeader writes the entry count, the flags and each record at a fixed offset. It
 * runs after each size or capacity change so the file matches memory.
 */
package app.media;

import com.whatsapp.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public class FileBackedBuffer {
    public static final byte[] sHeaderMagic = {87, 65, 77, 80, 83, 73, 68, 1};
    private static short[] encodedStrings = {9372, 9372, 9372, 9372, 9372, 9372, 9372, 9372, 9345, 9372, 9372, 9372, 9372, 9345, 9372, 9372, 9372, 9372, 9345, 9372, 9372, 9372, 9372, 9345, 9372, 9372, 9372, 9372, 9372, 9372, 9372, 9372, 9372, 9372, 9372, 9372, -6278, -6274, -6290, -6274, -6290, -6291, -6302, -6297, -6290, -6364, -6291, -6297, -6274, -6280, -6301, -6330, -6290, -6273, -6294, -6305, -6300, -6323, -6302, -6297, -6290, -6357, -6291, -6294, -6302, -6297, -6290, -6289, -6357, -6273, -6300, -6357, -6276, -6279, -6302, -6273, -6290, -6357, -6880, -6876, -6860, -6876, -6860, -6857, -6856, -6851, -6860, -6786, -6874, -6877, -6856, -6875, -6860, -6893, -6872, -6875, -6860, -6878, -6799, -6856, -6849, -6799, -6879, -6877, -6856, -6873, -6864, -6875, -6860, -6878, -6875, -6864, -6875, -6878, -6799, -6878, -6860, -6860, -6799, -6851, -6850, -6862, -6854, -6860, -6859, -6799, -6860, -6852, -6879, -6875, -6872, -6799, -6852, -6856, -6849, -6856, -6799, -6860, -6873, -6860, -6849, -6875, -6799, -6861, -6876, -6857, -6857, -6860, -6877, -6439, -6435, -6451, -6435, -6451, -6450, -6463, -6460, -6451, -6521, -6433, -6438, -6463, -6436, -6451, -6422, -6447, -6436, -6451, -6437, -6520, -6450, -6455, -6463, -6460, -6451, -6452, -6520, -6436, -6457, -6520, -6433, -6438, -6463, -6436, -6451, -6520};
    public final RandomAccessFile file;
    public final int maxSize;
    public EntryHeaderWriter currentBlock;
    public int entryCount;
    public final List entries;
    public int flags;
    public String path;
    public final CacheHealth store;

    // XOR-decodes the slice [start, end) of encodedStrings.
    private static String decodeString(int start, int end, int xor) {
        char[] out = new char[end - start];
        int i = 0;
        while (i < end - start) {
            out[i] = (char) (encodedStrings[start + i] ^ xor);
            i++;
        }
        return new String(out);
    }

    public FileBackedBuffer(CacheHealth cacheHealth, RandomAccessFile randomAccessFile, int maxSize) {
        this.maxSize = maxSize;
        this.file = randomAccessFile;
        this.store = cacheHealth;
        this.entries = SharedHelpers.newList();
        // The path starts from a fixed default string until it is reassigned.
        this.path = decodeString(0, 36, 9388);
    }

    public static void writeHeader(FileBackedBuffer fileBackedBuffer) {
        try {
            RandomAccessFile randomAccessFile = fileBackedBuffer.file;
            // Header fields start at byte 54: one byte for the count, one for the flags, then 9
            // bytes per record (two ints and a boolean). With 3 records the header ends at 54 + 2
            // + 27 = 83.
            randomAccessFile.seek(54);
            // writeByte keeps only the low 8 bits, so entryCount and flags are stored modulo 256.
            randomAccessFile.writeByte(fileBackedBuffer.entryCount);
            randomAccessFile.writeByte(fileBackedBuffer.flags);
            for (int i = 0; i < fileBackedBuffer.entryCount; i++) {
                List list = fileBackedBuffer.entries;
                randomAccessFile.writeInt(((IndexRecord) list.get(i)).size);
                randomAccessFile.writeInt(((IndexRecord) list.get(i)).capacity);
                randomAccessFile.writeBoolean(((IndexRecord) list.get(i)).closed);
            }
        } catch (IOException e) {
            StringBuilder sb = SharedHelpers.newStringBuilder();
            ToStringFinisher.logError(decodeString(36, 78, -6389), sb, e);
        }
    }

    public boolean append(byte[] data, int i) {
        int length;
        boolean result;
        List list = this.entries;
        // A record that is closed while holding 8 bytes or fewer is logged and reopened, so a
        // nearly empty entry can still take data.
        if (ArrayBuilder.currentRecord(this, list).size <= 8 && ArrayBuilder.currentRecord(this, list).closed) {
            Log.e(decodeString(78, 149, -6831));
            ArrayBuilder.currentRecord(this, list).closed = false;
        }
        // A closed record takes no data and the method falls through to return false.
        if (!ArrayBuilder.currentRecord(this, list).closed) {
            int dataLength = data.length;
            // Clamps the requested length to the array: asking for 100 bytes from a 40-byte array
            // writes 40.
            if (dataLength < i) {
                i = dataLength;
            }
            EntryHeaderWriter block = this.currentBlock;
            // Takes this path when the data fits the room left. With capacity 4096 and position
            // 4000, requests of 96 bytes or fewer are written directly.
            if (i <= block.capacity - block.position) {
                length = block.write(data, i);
                ArrayBuilder.currentRecord(this, list).size += length;
                result = true;
                writeHeader(this);
                return result;
            }
            // Growth happens only while the record's capacity is under 65536. Once grown, a block
            // without room makes append return false.
            if (ArrayBuilder.currentRecord(this, list).capacity < 65536) {
                try {
                    // Grow the backing file once to 65792 bytes (64 KiB + 256) and retry.
                    this.file.setLength(65792);
                    ArrayBuilder.currentRecord(this, list).capacity = 65536;
                    EntryHeaderWriter entryHeaderWriter = this.currentBlock;
                    entryHeaderWriter.capacity = 65536;
                    length = 0;
                    // If the data still does not fit after growing, nothing is written, but the
                    // new capacity is still saved to the header.
                    if (i <= 65536 - entryHeaderWriter.position) {
                        length = entryHeaderWriter.write(data, i);
                        ArrayBuilder.currentRecord(this, list).size += length;
                    }
                    writeHeader(this);
                    result = false;
                    // Reports success only when the block write actually stored bytes.
                    if (length > 0) {
                        result = true;
                    }
                    return result;
                } catch (IOException e) {
                    StringBuilder sb = SharedHelpers.newStringBuilder();
                    ToStringFinisher.logError(decodeString(149, 186, -6488), sb, e);
                }
            }
        }
        // Reached when the record is closed, when there is no room after growth, or when growing
        // the file failed.
        return false;
    }
}
