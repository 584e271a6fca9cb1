/*
 * Manages one fixed-size segment of a log file backed by a RandomAccessFile: writing records into
 * a buffer, flushing them, resetting the segment, and reloading it with checksum verification.
 * Each segment's offset, checksum, version and sequence live in a shared SegmentTable entry at
 * segmentIndex, which flush and reset update and load checks against. append2 starts an empty
 * buffer with a magic value and a header carrying a fresh sequence number; load reads that back,
 * accepting any of three magic values, and rebuilds the record and tombstone counts and the key
 * index only for the table's current segment. Failures are recorded in a shared CacheHealth
 * object.
 */
package app.media;

import com.whatsapp.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class LogSlot {
    private static short[] ENCODED;
    /**
     * Counts every record decoded by load, tombstones included.
     */
    public int recordCount = 0;
    /**
     * Records of type 1 among those counted in recordCount.
     */
    public int tombstoneCount = 0;
    /**
     * Maps keys to values for records of type 0 found by load; cleared by reset and at the start
     * of each parse.
     */
    public final RecordIndex index = new RecordIndex();
    public final LogFileSegment buffer;
    /**
     * Only a slot whose index equals segments.count is parsed by load or allowed to report its
     * tombstone count.
     */
    public final int segmentIndex;
    public final SegmentTable segments;
    public final CacheHealth state;
    public final CacheOwner owner;

    /**
     * After a 65536-byte leading region the file holds equal segments of 65536 bytes when i2 is 0,
     * 16384 when i2 is 1 and 32768 for any other value; segment i starts at i * size + 65536, e.g.
     * i = 3 with i2 = 1 gives 3 * 16384 + 65536 = 114688.
     */
    public LogSlot(CacheOwner cacheOwner, SegmentTable segmentTable, CacheHealth cacheHealth, RandomAccessFile randomAccessFile, int i, int i2) {
        LogFileSegment logFileSegment;
        this.state = cacheHealth;
        // the segment size depends on the layout mode
        if (i2 == 0) {
            logFileSegment = new LogFileSegment(cacheHealth, randomAccessFile, i * 65536 + 65536, 65536);
        } else if (i2 != 1) {
            logFileSegment = new LogFileSegment(cacheHealth, randomAccessFile, i * 32768 + 65536, 32768);
        } else {
            logFileSegment = new LogFileSegment(cacheHealth, randomAccessFile, i * 16384 + 65536, 16384);
        }
        this.buffer = logFileSegment;
        this.segmentIndex = i;
        this.segments = segmentTable;
        this.owner = cacheOwner;
    }

    /**
     * Throws unless this slot is the current segment, because only that slot's counts are rebuilt
     * by load.
     */
    public final int getTombstoneCount() {
        if (this.segmentIndex != this.segments.count) {
            throw Errors.newCheckedFailure(decode(0, 44, -3853));
        }
        return this.tombstoneCount;
    }

    /**
     * The buffer and its checksum are reset before the table entry is written, so the entry
     * describes the empty segment: offset 0, start time 0, version 1, sequence 0, and the checksum
     * of no data. Counts and index are cleared as well.
     */
    public void reset() {
        LogFileSegment logFileSegment = this.buffer;
        logFileSegment.data.clear();
        logFileSegment.writeOffset = 0;
        logFileSegment.checksum.reset();
        logFileSegment.flushedOffset = 0;
        SegmentInfo info = this.segments.entries[this.segmentIndex];
        info.offset = logFileSegment.writeOffset;
        info.startUnix = 0L;
        info.version = 1;
        info.sequence = 0;
        info.checksum = logFileSegment.getChecksum();
        this.recordCount = 0;
        this.tombstoneCount = 0;
        this.index.entries.clear();
    }

    /**
     * Writes the buffer out and only then stores the new write offset and checksum in the table
     * entry, which load later compares against.
     */
    public void flush() {
        try {
            try {
                // lets the IOException handler compile when the callee does not declare it
                if (false) {
                    throw (IOException) null;
                }
                LogFileSegment logFileSegment = this.buffer;
                logFileSegment.flush();
                SegmentInfo info = this.segments.entries[this.segmentIndex];
                info.offset = logFileSegment.writeOffset;
                info.checksum = logFileSegment.getChecksum();
            } catch (IOException e) {
                CacheHealth cacheHealth = this.state;
                cacheHealth.errorState = StringBuilders.boxedBoolean();
                cacheHealth.reportFailure();
                Log.e(decode(44, 100, -4562), e);
                throw e;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Every slot has its checksum verified, but only the current segment, where segmentIndex
     * equals segments.count, is parsed to rebuild counts and index.
     */
    public void load() {
        try {
            LogFileSegment logFileSegment;
            SegmentTable table;
            SegmentInfo[] infos;
            int i;
            try {
                // lets the IOException handler compile when the callee does not declare it
                if (false) {
                    throw (IOException) null;
                }
                logFileSegment = this.buffer;
                table = this.segments;
                infos = table.entries;
                i = this.segmentIndex;
                // A failed seek is reported as corruption rather than as an I/O error.
                logFileSegment.seek(infos[i].offset);
            } catch (IOException e4) {
                throw new LogCorruptedException(e4.toString());
            }
            ByteBuffer byteBuffer = logFileSegment.data;
            // After the seek, the buffer position and the write offset must both equal the offset
            // stored in the table; Log.a asserts this.
            Log.a(StringBuilders.intsEqual(byteBuffer.position(), infos[i].offset));
            Log.a(logFileSegment.writeOffset == infos[i].offset);
            long checksum = logFileSegment.getChecksum();
            long checksum2 = infos[i].checksum;
            boolean equal = StringBuilders.intsEqual(i, table.count);
            // A mismatch between the buffer's checksum and the stored one sets readResult for the
            // current segment or writeResult for any other, then fails the load.
            if (checksum != checksum2) {
                CacheHealth cacheHealth = this.state;
                Boolean result = StringBuilders.boxedBoolean();
                if (equal) {
                    cacheHealth.readResult = result;
                } else {
                    cacheHealth.writeResult = result;
                }
                throw new LogCorruptedException(decode(100, 116, -1926));
            }
            if (equal) {
                this.recordCount = 0;
                this.tombstoneCount = 0;
                RecordIndex recordIndex = this.index;
                recordIndex.entries.clear();
                // Parses a read-only duplicate: flip sets its limit to the position reached by the
                // seek and its position to 0, so the bytes written so far are read without moving
                // the live buffer's position.
                ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
                asReadOnlyBuffer.flip();
                // An empty segment leaves the counts at zero and the index empty.
                if (asReadOnlyBuffer.limit() != 0) {
                    byte[][] bArr = LogMagic.HEADERS;
                    // The magic is read with the length of the third known header; too few bytes
                    // means corruption.
                    byte[] magic = new byte[bArr[2].length];
                    int i2;
                    try {
                        asReadOnlyBuffer.get(magic);
                        i2 = 0;
                    } catch (BufferUnderflowException e) {
                        throw new LogCorruptedException(decode(116, 151, -452));
                    }
                    // Tries the three known magics in order; the matching index 0, 1 or 2 selects
                    // the header layout, and no match throws.
                    while (!Arrays.equals(magic, bArr[i2])) {
                        i2++;
                        if (i2 >= 3) {
                            throw AndroidUtils.newRuntimeException(magic, decode(151, 166, -2919), StringBuilders.newBuilder());
                        }
                    }
                    if (i2 < 0) {
                        throw new LogCorruptedException(decode(166, 193, -3337));
                    }
                    // Magic 0 has no header, magic 1 is followed by 3 header bytes and magic 2 by
                    // 4, the sizes buildHeader produces; the bytes are read into a fresh array and
                    // discarded.
                    if (i2 >= 1) {
                        // skips the segment header that follows the magic
                        asReadOnlyBuffer.get(buildHeader(i2));
                    }
                    try {
                        // Decodes records up to the written end; type 1 counts as a tombstone,
                        // type 0 adds its key and value to the index, and any other type is only
                        // counted.
                        while (asReadOnlyBuffer.position() < asReadOnlyBuffer.limit()) {
                            DecodedValue decoded = BinaryCodec.readValue(asReadOnlyBuffer);
                            this.recordCount++;
                            if (decoded.type == 1) {
                                this.tombstoneCount++;
                            } else if (decoded.type == 0) {
                                recordIndex.put(decoded.key, decoded.value);
                            }
                        }
                    } catch (DecodeException e2) {
                        // A record that cannot be decoded fails the whole load, leaving the counts
                        // and index from the records read before it.
                        throw new LogCorruptedException(e2.toString());
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The first call on an empty buffer writes the third magic and a 4-byte header before any
     * data, so load later sees magic index 2. The table's lastSequence is advanced and stored in
     * this segment's entry first, because buildHeader reads the sequence from that entry.
     */
    public final void append2(byte[] bArr, int i) {
        ByteBuffer byteBuffer = this.buffer.data;
        if (byteBuffer.position() == 0) {
            byteBuffer.put(LogMagic.HEADERS[2]);
            SegmentTable table = this.segments;
            SegmentInfo info = table.entries[this.segmentIndex];
            int next = table.lastSequence + 1;
            table.lastSequence = next;
            // sequence numbers stay within 16 bits and restart at 1
            if (next > 65535) {
                table.lastSequence = 1;
                next = 1;
            }
            info.sequence = next;
            byteBuffer.put(buildHeader(2));
        }
        // Writes at most i bytes from the start of bArr, e.g. a 10-byte array with i = 4 writes 4
        // bytes; a count larger than the space left throws before any of the data is written, so
        // no partial record lands in the buffer.
        int min = Math.min(bArr.length, i);
        if (min > byteBuffer.remaining()) {
            throw BuilderUtil.newBufferOverflow(StringBuilders.newBuilder().append(decode(193, 237, -6496)).append(min).append(decode(237, 250, -6577)), byteBuffer.remaining());
        }
        byteBuffer.put(bArr, 0, min);
    }

    /**
     * Layout 1 gives 3 bytes: version, then the sequence low byte and high byte; any other value
     * adds the flags byte as a fourth. For sequence 4660 (0x1234) bytes 1 and 2 are 0x34 and 0x12.
     * Only the low 8 bits of version and flags are kept.
     */
    public byte[] buildHeader(int i) {
        if (i == 1) {
            byte[] bArr = new byte[3];
            SegmentInfo info = this.segments.entries[this.segmentIndex];
            bArr[0] = (byte) info.version;
            int sequence = info.sequence;
            bArr[1] = (byte) sequence;
            bArr[2] = (byte) (sequence >> 8);
            return bArr;
        }
        byte[] bArr2 = new byte[4];
        SegmentInfo info2 = this.segments.entries[this.segmentIndex];
        bArr2[0] = (byte) info2.version;
        int sequence2 = info2.sequence;
        bArr2[1] = (byte) sequence2;
        bArr2[2] = (byte) (sequence2 >> 8);
        bArr2[3] = (byte) info2.flags;
        return bArr2;
    }

    /**
     * Builds a string of i2 - i characters by XORing each table entry from index i up to, not
     * including, i2 with i3 and keeping the low 16 bits.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    static {
        ENCODED = new short[]{-3907, -3940, -3885, -3946, -3963, -3946, -3939, -3961, -3885, -3952, -3940, -3962,
                -3939, -3961, -3885, -3950, -3963, -3950, -3942, -3937, -3950, -3951, -3937, -3946, -3885, -3947, -3940,
                -3967, -3885, -3967, -3940, -3961, -3950, -3961, -3946, -3945, -3885, -3951, -3962, -3947, -3947, -3946,
                -3967, -3968, -4533, -4520, -4533, -4544, -4518, -4532, -4517, -4536, -4536, -4533, -4516, -4607, -4536,
                -4542, -4517, -4515, -4538, -4501, -4520, -4533, -4544, -4518, -4500, -4517, -4536, -4536, -4533, -4516,
                -4515, -4588, -4594, -4531, -4529, -4544, -4544, -4543, -4518, -4594, -4519, -4516, -4537, -4518, -4533,
                -4594, -4533, -4520, -4533, -4544, -4518, -4594, -4532, -4517, -4536, -4536, -4533, -4516, -1997, -2028,
                -2036, -2021, -2026, -2029, -2018, -1958, -2023, -2030, -2017, -2023, -2031, -2039, -2033, -2025, -391,
                -438, -423, -430, -440, -484, -418, -439, -422, -422, -423, -434, -484, -424, -429, -423, -433, -484, -430,
                -429, -440, -484, -428, -419, -438, -423, -484, -419, -484, -428, -423, -419, -424, -423, -434, -2864,
                -2825, -2833, -2824, -2827, -2832, -2819, -2887, -2833, -2824, -2827, -2836, -2820, -2909, -2887, -3394,
                -3431, -3455, -3434, -3429, -3426, -3437, -3369, -3438, -3455, -3438, -3431, -3453, -3369, -3435, -3454,
                -3439, -3439, -3438, -3451, -3369, -3425, -3438, -3434, -3437, -3438, -3451, -6418, -6449, -6444, -6528,
                -6459, -6450, -6449, -6443, -6457, -6456, -6528, -6445, -6448, -6463, -6461, -6459, -6528, -6455, -6450,
                -6528, -6444, -6456, -6459, -6528, -6462, -6443, -6458, -6458, -6459, -6446, -6528, -6452, -6459, -6450,
                -6412, -6449, -6409, -6446, -6455, -6444, -6459, -6528, -6499, -6528, -6545, -6595, -6614, -6622, -6610,
                -6618, -6623, -6618, -6623, -6616, -6545, -6542, -6545};
    }
}
