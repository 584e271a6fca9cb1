/*
 * Keeps a ring of fixed-size slots in a RandomAccessFile. A SlotIndex names the slot currently
 * being written, and the other slots hold older data. readAll walks the ring starting just after
 * the current slot and returns slot contents in a SparseArray. It takes a separate path when the
 * instance is a CacheFileWriter, which reads entries from file-backed buffers, or a LogCompactor,
 * which re-parses each slot's encoded values into per-key streams. openSlot loads one slot;
 * flushCurrent and resetCurrent replace currentRecord; discardSlots, isNextFull and hasData
 * inspect or clear the other slots, and checksums keeps one count per slot.
 */
package app.media;

import android.util.SparseArray;

import com.whatsapp.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LogFile {
    /**
     * Flat table of masked characters. The static block fills it when the class loads, so it is
     * set before any decode call.
     */
    private static short[] encodedStrings;
    /**
     * LogSlot for the slot at index.current. It stays null until flushCurrent or resetCurrent
     * runs, and each of them replaces it with a new object rather than reusing it.
     */
    public LogSlot currentRecord;
    public final RandomAccessFile file;
    public final SlotIndex index;
    public final int slotCount;
    public final int slotSize;
    public final StorageStats stats;
    /**
     * One value per slot, sized to slotCount. Entry n holds the tombstone count read when slot n
     * was loaded as the current slot, or 0 after discardSlots cleared that slot.
     */
    public final long[] checksums;
    public final LogContext context;

    /**
     * Each message is a range of this one array with its own mask, chosen by the offsets and mask
     * that callers pass to decode.
     */
    private static void initEncodedStrings() {
        encodedStrings = new short[]{-4060, -4058, -4035, -4062, -4043, -4064, -4047, -4057, -4064, -4043, -4064, -4057, -4063, -4060, -4040, -4037, -4043, -4048, -4059, -4063, -4047, -4063, -4047, -3973, -4061, -4058, -4035, -4064, -4047, -4064, -4037, -4073, -4037, -4039, -4039, -4037, -4038, -4075, -4064, -4064, -4058, -4074, -4063, -4046, -4046, -4047, -4058, -3980, -4064, -4037, -4037, -3980, -4039, -4043, -4038, -4051, -3980, -4041, -4037, -4039, -4039, -4037, -4038, -3980, -4043, -4064, -4064, -4058, -4035, -4042, -4063, -4064, -4047, -4057, -5414, -5416, -5437, -5412, -5429, -5410, -5425, -5383, -5410, -5429, -5410, -5415, -5425, -5412, -5425, -5436, -5410, -5432, -5409, -5428, -5428, -5425, -5416, -5433, -5429, -5436, -5429, -5427, -5425, -5416, -5499, -5415, -5414, -5434, -5437, -5410, -5432, -5409, -5428, -5428, -5425, -5416, -5494, -5409, -5436, -5425, -5422, -5414, -5425, -5431, -5410, -5425, -5426, -5494, -5425, -5416, -5416, -5435, -5416, -5415, -5494, -7923, -7921, -7916, -7925, -7908, -7927, -7912, -7922, -7927, -7908, -7927, -7922, -7912, -7925, -7912, -7917, -7927, -7905, -7928, -7909, -7909, -7912, -7921, -7920, -7908, -7917, -7908, -7910, -7912, -7921, -7854, -7922, -7923, -7919, -7916, -7927, -7905, -7928, -7909, -7909, -7912, -7921, -7843, -7916, -7917, -7925, -7908, -7919, -7916, -7911, -7843, -7905, -7928, -7909, -7843, -7906, -7918, -7917, -7927, -7912, -7917, -7927, -4137, -4112, -4141, -4101, -4109, -4111, -4116, -4121, -4147, -4105, -4112, -4103, -4110, -4101, -4133, -4120, -4101, -4112, -4118, -4132, -4117, -4104, -4104, -4101, -4116, -4141, -4097, -4112, -4097, -4103, -4101, -4116, -4175, -4116, -4101, -4097, -4102, -4133, -4120, -4101, -4112, -4118, -4132, -4117, -4104, -4104, -4101, -4116, -4136, -4116, -4111, -4109, -4134, -4105, -4115, -4107, -4188, -4162, -4101, -4116, -4116, -4111, -4116, -4162, -4105, -4112, -4162, -4116, -4101, -4097, -4102, -4105, -4112, -4103, -4162, -4101, -4120, -4101, -4112, -4118, -4162, -4100, -4117, -4104, -4104, -4101, -4116, -8612, -8581, -8616, -8592, -8584, -8582, -8601, -8596, -8634, -8580, -8581, -8590, -8583, -8592, -8624, -8605, -8592, -8581, -8607, -8617, -8608, -8589, -8589, -8592, -8601, -8616, -8588, -8581, -8588, -8590, -8592, -8601, -8646, -8580, -8581, -8580, -8607, -8651, -8592, -8605, -8592, -8581, -8607, -8651, -8589, -8601, -8582, -8584, -8651, -8589, -8580, -8583, -8592, -8657, -8651, -8586, -8608, -8601, -8601, -8592, -8581, -8607, -8651, -8592, -8605, -8592, -8581, -8607, -8651, -8585, -8608, -8589, -8589, -8592, -8601, -8651, -8607, -8580, -8584, -8592, -8602, -8607, -8588, -8584, -8603, -8651, -8580, -8602, -8651, -6979, -6930, -6920, -6914, -6926, -6925, -6919, -6930, -6979, -6924, -6925, -6979, -6935, -6923, -6920, -6979, -6917, -6936, -6935, -6936, -6929, -6920, -7282, -7255, -7286, -7262, -7254, -7256, -7243, -7234, -7276, -7250, -7255, -7264, -7253, -7262, -7294, -7247, -7262, -7255, -7245, -7291, -7246, -7263, -7263, -7262, -7243, -7286, -7258, -7255, -7258, -7264, -7262, -7243, -7192, -7250, -7255, -7250, -7245, -7263, -7243, -7256, -7254, -7263, -7250, -7253, -7262, -7171, -7193, -7256, -7241, -7262, -7255, -7262, -7261, -7193, -7262, -7233, -7250, -7244, -7245, -7250, -7255, -7264, -7193, -7248, -7258, -7254, -7193, -7263, -7250, -7253, -7262, -7171, -7193, -7243, -7262, -7260, -7256, -7243, -7261, -7272, -7260, -7256, -7246, -7255, -7245, -7193, -7174, -7193, -7198, -7261, -7189, -7193, -7262, -7247, -7262, -7255, -7245, -7272, -7260, -7256, -7246, -7255, -7245, -7193, -7174, -7193, -7198, -7261, -7189, -7193, -7258, -7245, -7245, -7243, -7250, -7259, -7246, -7245, -7262, -7272, -7260, -7256, -7246, -7255, -7245, -7193, -7174, -7193, -7198, -7261, -7189, -7193, -7244, -7250, -7235, -7262, -7193, -7174, -7193, -7198, -7261, -7189, -7193, -7260, -7243, -7262, -7258, -7245, -7262, -7272, -7245, -7244, -7193, -7174, -7193, -7198, -7261, -6192, -6159, -6210, -6164, -6149, -6147, -6159, -6164, -6150, -6210, -6147, -6159, -6165, -6160, -6166, -6210, -6145, -6168, -6145, -6153, -6158, -6145, -6148, -6158, -6149, -6210, -6152, -6159, -6164, -6210, -6164, -6159, -6166, -6145, -6166, -6149, -6150, -6210, -6148, -6165, -6152, -6152, -6149, -6164, -6163, -6458, -6431, -6462, -6422, -6430, -6432, -6403, -6410, -6436, -6426, -6431, -6424, -6429, -6422, -6454, -6407, -6422, -6431, -6405, -6451, -6406, -6423, -6423, -6422, -6403, -6462, -6418, -6431, -6418, -6424, -6422, -6403, -6496, -6421, -6403, -6432, -6401, -6436, -6422, -6431, -6405, -6453, -6418, -6405, -6418, -6475, -6481, -6422, -6403, -6403, -6432, -6403, -6481, -6408, -6425, -6426, -6429, -6422, -6481, -6422, -6407, -6422, -6431, -6405, -6481, -6419, -6406, -6423, -6423, -6422, -6403, -6481, -6423, -6429, -6406, -6404, -6425, -4783, -4746, -4779, -4739, -4747, -4745, -4758, -4767, -4789, -4751, -4746, -4737, -4748, -4739, -4771, -4754, -4739, -4746, -4756, -4774, -4755, -4738, -4738, -4739, -4758, -4779, -4743, -4746, -4743, -4737, -4739, -4758, -4809, -4740, -4758, -4745, -4760, -4789, -4739, -4746, -4756, -4772, -4743, -4756, -4743, -4830, -4808, -4788, -4758, -4751, -4739, -4740, -4808, -4756, -4745, -4808, -4740, -4758, -4745, -4760, -4808, -4739, -4747, -4760, -4756, -4767, -4808, -4742, -4755, -4738, -4738, -4739, -4758};
    }

    // Decodes the XOR-masked string stored at [n, n2) of the table.
    private static String decode(int n, int n2, int n3) {
        // n2 must not be below n and must lie within the table, or array creation or indexing
        // throws. The range 0 to 74 yields a 74-character string.
        char[] cArray = new char[n2 - n];
        int n4 = 0;
        while (n4 < n2 - n) {
            // The char cast keeps the low 16 bits of the XOR, so one mask per message turns the
            // negative shorts into characters.
            cArray[n4] = (char)(encodedStrings[n + n4] ^ n3);
            ++n4;
        }
        return new String(cArray);
    }

    /**
     * slotCount and slotSize are passed unchanged to every LogSlot built here. slotCount is also
     * the modulus of every ring walk, so a zero value makes those walks throw.
     */
    public LogFile(LogContext logContext, SlotIndex slotIndex, StorageStats storageStats, RandomAccessFile randomAccessFile, int n, int n2) {
        this.file = randomAccessFile;
        this.index = slotIndex;
        this.slotCount = n;
        this.slotSize = n2;
        this.stats = storageStats;
        this.checksums = new long[n];
        this.context = logContext;
    }

    /**
     * Collects the data of every slot except the current one. The method dispatches on the runtime
     * subtype: a CacheFileWriter reads its file-backed buffers, a LogCompactor re-parses slots
     * into per-key streams, and any other instance copies raw slot bytes keyed by slot number.
     */
    public SparseArray readAll() {
        if (!(this instanceof CacheFileWriter)) {
            if (this instanceof LogCompactor) {
                LogCompactor logCompactor = (LogCompactor)this;
                // Resets the compactor's shared IndexState and pending list, so nothing from an
                // earlier call survives. The fresh 10240-byte buffer caps the loose bytes
                // collected below.
                IndexState slotCache2 = logCompactor.state;
                slotCache2.buffer = new byte[10240];
                slotCache2.size = 0;
                Set set = slotCache2.keys;
                set.clear();
                Map map = slotCache2.streams;
                map.clear();
                List list = logCompactor.pendingIds;
                list.clear();
                SlotIndex slotIndex = logCompactor.index;
                // The ring walk starts after current and stops when it wraps back to it. With
                // slotCount 4 and current 1 the order is 2, 3, 0. With slotCount 1 the loop never
                // runs.
                int n = (slotIndex.current + 1) % logCompactor.slotCount;
                while (n != slotIndex.current) {
                    ByteBuffer byteBuffer = logCompactor.openSlot(n).buffer.data.asReadOnlyBuffer();
                    // flip sets the limit to the slot's write position and the position to 0, so
                    // the limit is the number of bytes written. A limit of 0 marks an empty slot,
                    // which is skipped.
                    byteBuffer.flip();
                    if (byteBuffer.limit() > 0) {
                        DecodedValue decodedValue;
                        int n2 = byteBuffer.limit();
                        // Decoding starts at offset 8, past the first 8 bytes of the slot. n3 is
                        // the start of the value being decoded, n4 the start of an open group,
                        // string the last key read, and bl whether a group awaits its closing
                        // value.
                        int n3 = 8;
                        byteBuffer.position(8);
                        byte[] byArray = new byte[2048];
                        String string = null;
                        boolean bl = false;
                        int n4 = 0;
                        // After each value, n3 moves to the decoder's position. An exception logs
                        // and breaks out, which ends parsing of this slot only.
                        while (n3 < n2) {
                            try {
                                decodedValue = BinaryCodec.readValue(byteBuffer);
                                int n5 = decodedValue.kind;
                                switch (n5) {
                                    case 0: {
                                        // A value tagged 6005 carries a key string. Its raw bytes,
                                        // from n3 to the current position, are stored under that
                                        // key. Rewinding to n3 and re-reading with get leaves the
                                        // position where the decoder left it.
                                        if (decodedValue.tag == 6005) {
                                            string = (String)decodedValue.value;
                                            int n7 = byteBuffer.position() - n3;
                                            byteBuffer.position(n3);
                                            // The scratch array starts at 2048 bytes and is
                                            // replaced by a larger one only when a single value
                                            // exceeds it.
                                            if (n7 > byArray.length) {
                                                byArray = new byte[n7];
                                            }
                                            byteBuffer.get(byArray, 0, n7);
                                            slotCache2.append(string, byArray, n7);
                                            break;
                                        }
                                        int n8 = byteBuffer.position() - n3;
                                        byteBuffer.position(n3);
                                        if (n8 > byArray.length) {
                                            byArray = new byte[n8];
                                        }
                                        byteBuffer.get(byArray, 0, n8);
                                        // Any other kind-0 value is written raw into every stream
                                        // already in the map, before the size check below.
                                        Iterator iterator = CollectionUtils.valuesIteratorOf(map);
                                        while (iterator.hasNext()) {
                                            ((ByteArrayOutputStream)iterator.next()).write(byArray, 0, n8);
                                        }
                                        // At most 2048 bytes go into the shared buffer, and only
                                        // if they fit its remaining space. For example, with size
                                        // 9000 a 1500-byte value exceeds the 1240 left, so it is
                                        // logged and skipped, though the streams above already
                                        // received it.
                                        int n9 = n8;
                                        if (n9 > 2048) {
                                            n9 = 2048;
                                        }
                                        if (n9 > 10240 - slotCache2.size) {
                                            Log.e(LogFile.decode(0, 74, -4012));
                                            break;
                                        }
                                        System.arraycopy(byArray, 0, slotCache2.buffer, slotCache2.size, n9);
                                        slotCache2.size += n9;
                                        break;
                                    }
                                    case 1: {
                                        int position = byteBuffer.position();
                                        // Bit value 4 in the first byte of this value decides the
                                        // outcome. When it is set, the bytes are appended at once;
                                        // otherwise bl marks an open group that starts at n3.
                                        if ((byteBuffer.get(n3) & 4) != 0) {
                                            int n10 = position - n3;
                                            byteBuffer.position(n3);
                                            byteBuffer.get(byArray, 0, n10);
                                            slotCache2.append(string, byArray, n10);
                                            byteBuffer.position(position);
                                            n3 = n4;
                                            bl = false;
                                        } else {
                                            bl = true;
                                        }
                                        n4 = n3;
                                        break;
                                    }
                                    case 2: {
                                        // A kind-2 value closes a group only when its first byte
                                        // has bit 4 set and a group is open. Everything from n4 to
                                        // the end of this value is appended as one piece; a group
                                        // starting at 40 with the position at 100 gives 60 bytes.
                                        if ((byteBuffer.get(n3) & 4) == 0 || !bl) break;
                                        int n11 = byteBuffer.position();
                                        int n12 = n11 - n4;
                                        byteBuffer.position(n4);
                                        // Groups longer than 2048 bytes get their own array,
                                        // because the scratch array is not grown on this path.
                                        if (n12 <= 2048) {
                                            byteBuffer.get(byArray, 0, n12);
                                            slotCache2.append(string, byArray, n12);
                                        } else {
                                            byte[] byArray2 = new byte[n12];
                                            byteBuffer.get(byArray2, 0, n12);
                                            slotCache2.append(string, byArray2, n12);
                                        }
                                        // Restores the position moved by the re-read so that the
                                        // update of n3 after the switch sees the end of this
                                        // value.
                                        byteBuffer.position(n11);
                                        bl = false;
                                    }
                                }
                                n3 = byteBuffer.position();
                                continue;
                            }
                            catch (BinaryDecodeException binaryDecodeException) {
                                StringBuilder stringBuilder = StringBuilders.newBuilder();
                                String string2 = LogFile.decode(135, 197, -7811);
                                StringBuilderUtil.logError(stringBuilder, ArrayAppender.formatError(binaryDecodeException, string2, stringBuilder));
                            }
                            catch (Throwable throwable) {
                                StringBuilder stringBuilder = StringBuilders.newBuilder();
                                String string3 = LogFile.decode(74, 135, -5462);
                                StringBuilderUtil.logError(stringBuilder, ArrayAppender.formatError(throwable, string3, stringBuilder));
                            }
                            break;
                        }
                        // Runs once for each non-empty slot after its values are parsed, whether
                        // parsing ended normally or by an error.
                        MediaStrings.clearSlot(n, list);
                    }
                    n = (n + 1) % logCompactor.slotCount;
                }
                // Keys in the result are positions in the key set's array order, not the keys
                // themselves. A key with no stream still uses up a position, so with keys A, B and
                // C and streams only for A and C, the result holds 0 and 2.
                SparseArray sparseArray = MapFactory.newSparseArray();
                int n13 = 0;
                Object[] objectArray = set.toArray();
                int n14 = objectArray.length;
                for (int i = 0; i < n14; ++i) {
                    Object object = objectArray[i];
                    ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream)map.get(object);
                    if (byteArrayOutputStream != null) {
                        sparseArray.put(n13, byteArrayOutputStream.toByteArray());
                    }
                    ++n13;
                }
                return sparseArray;
            }
            // Plain path: each non-current slot with a nonzero write position is copied from byte
            // 0 up to that position and keyed by its slot number.
            SparseArray sparseArray = MapFactory.newSparseArray();
            SlotIndex slotIndex = this.index;
            int n = (slotIndex.current + 1) % this.slotCount;
            while (n != slotIndex.current) {
                LogSlot logEntry2 = this.openSlot(n);
                if (!StringBuilders.isZero(logEntry2.buffer.data.position())) {
                    byte[] byArray = logEntry2.buffer.data.array();
                    int n15 = logEntry2.buffer.data.position();
                    // Arrays.copyOf gives the result its own copy, separate from the slot's
                    // backing array.
                    sparseArray.put(n, Arrays.copyOf(byArray, n15));
                }
                n = (n + 1) % this.slotCount;
            }
            return sparseArray;
        }
        // CacheFileWriter path: walks each file-backed buffer in state.entries and reads its
        // entries back from the file.
        SlotCache slotCache3 = ((CacheFileWriter)this).state;
        SparseArray sparseArray = MapFactory.newSparseArray();
        Iterator<FileBackedBuffer> iterator = CollectionUtils.iteratorOf(slotCache3.entries);
        while (iterator.hasNext()) {
            int n;
            FileBackedBuffer fileBackedBuffer = (FileBackedBuffer)CounterReadKt.next((Iterator)iterator);
            boolean bl2 = false;
            int n16 = 0;
            // A buffer is skipped entirely unless at least one entry is longer than 8 bytes.
            while (n16 < fileBackedBuffer.entryCount) {
                if (((IndexRecord)fileBackedBuffer.entries.get((int)n16)).length > 8) {
                    bl2 = true;
                    break;
                }
                ++n16;
            }
            if (!bl2) continue;
            SparseArray sparseArray2 = MapFactory.newSparseArray();
            for (n = 0; n < fileBackedBuffer.entryCount; ++n) {
                EntryHeaderWriter entryHeaderWriter;
                // The entry whose index equals flags is read through the in-memory currentBlock.
                // Every other entry gets an EntryHeaderWriter built from its IndexRecord's length
                // and offset.
                if (n == fileBackedBuffer.flags) {
                    entryHeaderWriter = fileBackedBuffer.currentBlock;
                } else {
                    RandomAccessFile randomAccessFile = fileBackedBuffer.file;
                    int n17 = n;
                    int n18 = ((IndexRecord)fileBackedBuffer.entries.get((int)n)).length;
                    int n19 = ((IndexRecord)fileBackedBuffer.entries.get((int)n)).offset;
                    entryHeaderWriter = new EntryHeaderWriter(fileBackedBuffer.store, randomAccessFile, n17, n18, n19);
                }
                int entryLength = entryHeaderWriter.length;
                // Entries of 8 bytes or less hold nothing past the 8-byte size used as the
                // threshold throughout, so they are skipped.
                if (Sizes.isHeaderOnly(entryLength, 8)) continue;
                byte[] byArray = null;
                if (entryLength > 8) {
                    byte[] data = new byte[entryLength];
                    try {
                        RandomAccessFile entryFile = entryHeaderWriter.file;
                        entryFile.seek(entryHeaderWriter.offset);
                        entryFile.readFully(data, 0, entryHeaderWriter.length);
                        // Flags the entry in the file's header table.
                        entryFile.seek(entryHeaderWriter.entryIndex * 9L + 56L + 8L);
                        // The write lands at byte entryIndex * 9 + 64, a 9-byte stride per entry
                        // after 64 bytes. For entry 3 that is byte 91.
                        entryFile.writeBoolean(true);
                        byArray = data;
                    }
                    catch (EOFException eOFException) {
                        StorageStats storageStats = entryHeaderWriter.stats;
                        storageStats.eofError = StringBuilders.flagSet();
                        storageStats.report();
                    }
                    catch (IOException iOException) {
                        StorageStats storageStats = entryHeaderWriter.stats;
                        storageStats.ioError = StringBuilders.flagSet();
                        storageStats.report();
                    }
                }
                if (byArray == null) continue;
                // A successfully read entry is stored and its IndexRecord marked modified.
                sparseArray2.put(n, byArray);
                ((IndexRecord)fileBackedBuffer.entries.get((int)n)).modified = true;
            }
            for (n = 0; n < sparseArray2.size(); ++n) {
                int n20 = sparseArray2.keyAt(n);
                byte[] byArray = (byte[])sparseArray2.get(n20);
                // The key is the entry index plus maxSize * 8, giving each buffer its own band of
                // keys. With maxSize 2, entry 5 becomes key 21.
                sparseArray.put(n20 + fileBackedBuffer.maxSize * 8, byArray);
            }
        }
        return sparseArray;
    }

    /**
     * Builds a new LogSlot and loads it from the file on every call. A decode failure is logged
     * and the unloaded slot is still returned rather than thrown. The checksum is refreshed only
     * when n is the current slot.
     */
    public LogSlot openSlot(int n) {
        LogSlot logEntry2 = new LogSlot(this.context, this.index, this.stats, this.file, n, this.slotSize);
        try {
            logEntry2.load();
            if (n == this.index.current) {
                this.checksums[n] = logEntry2.getTombstoneCount();
            }
        }
        catch (DecodeException decodeException) {
            StringBuilder stringBuilder = StringBuilders.newBuilder();
            String string = LogFile.decode(197, 284, -4194);
            StringBuilderUtil.logThrowable(decodeException, string, stringBuilder);
        }
        return logEntry2;
    }

    /**
     * Reloads the current slot into currentRecord and refreshes its checksum. Unlike openSlot, a
     * decode failure here is rethrown as a LogException. It then clamps the slot time and logs a
     * summary line.
     */
    public void flushCurrent() {
        SlotIndex slotIndex = this.index;
        SlotInfo slotInfo = slotIndex.slots[slotIndex.current];
        this.currentRecord = new LogSlot(this.context, this.index, this.stats, this.file, this.index.current, this.slotSize);
        try {
            this.currentRecord.load();
            this.checksums[this.index.current] = this.currentRecord.getTombstoneCount();
        }
        catch (DecodeException decodeException) {
            String string = decodeException.toString();
            throw new LogException(string);
        }
        // Now is taken in whole seconds, the same unit as lastSeen.
        long l = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        long l2 = slotInfo.lastSeen;
        // A slot time in the future is clamped to now.
        if (l2 > l) {
            // The logged value is how far ahead the stored time was. A lastSeen of 1000 with now
            // at 940 logs 60 and stores 940.
            long l3 = l2 - l;
            StringBuilder stringBuilder = StringBuilders.newBuilder().append(LogFile.decode(284, 373, -8683)).append(l3);
            String string = LogFile.decode(373, 395, -7011);
            StringBuilderUtil.logWarning(stringBuilder, string);
            slotInfo.lastSeen = l;
        }
        // Five format arguments are filled by the helpers below. The format is applied with
        // Locale.US so digits do not depend on the device locale.
        Object[] objectArray = new Object[5];
        // The loaded slot's segment index must match its segments' current index, or an
        // IllegalStateException is thrown. The check runs after the clamp, so the clamped time
        // stays even when it throws.
        if (this.currentRecord.segmentIndex != this.currentRecord.segments.current) {
            String string = LogFile.decode(552, 597, -6242);
            throw Errors.illegalState(string);
        }
        int n = this.currentRecord.recordCount;
        StringBuilders.addRecordCount(objectArray, n);
        StringBuilders.addTombstoneCount(objectArray, this.currentRecord.getTombstoneCount());
        MainThreadHelpers.addEntryCount(objectArray, this.currentRecord.index.entries.size());
        MainThreadHelpers.addBufferPosition(objectArray, this.currentRecord.buffer.data.position());
        SlotInfo[] slotInfoArray = this.currentRecord.segments.slots;
        LogSlot logEntry2 = this.currentRecord;
        // The time logged is read from the LogSlot's own segments table at its segmentIndex.
        SlotInfo slotInfo2 = slotInfoArray[logEntry2.segmentIndex];
        long l4 = slotInfo2.lastSeen;
        BoolPacker.addSlotTime(objectArray, l4);
        String string = LogFile.decode(395, 552, -7225);
        String string2 = String.format(Locale.US, string, objectArray);
        Log.i(string2);
    }

    /**
     * Replaces currentRecord without loading it, and leaves checksums untouched.
     */
    public void resetCurrent() {
        this.currentRecord = new LogSlot(this.context, this.index, this.stats, this.file, this.index.current, this.slotSize);
    }

    /**
     * Requires hasData to be true, or an Error is thrown. Each listed slot other than the current
     * one that has data is reset, its checksum zeroed, and then flushed. An IOException from flush
     * is logged and the loop goes on.
     */
    public void discardSlots(List list) {
        if (!this.hasData()) {
            String string = LogFile.decode(674, 747, -4840);
            throw new Error(string);
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // The list is read as ints, one slot number per element, and duplicates are simply
            // visited again.
            int n = CounterReadKt.nextInt(iterator);
            if (n == this.index.current) continue;
            LogSlot logEntry2 = this.openSlot(n);
            if (StringBuilders.isZero(logEntry2.buffer.data.position())) continue;
            logEntry2.reset();
            // The checksum is zeroed before the flush, so it stays 0 even when the flush fails.
            this.checksums[n] = 0L;
            try {
                logEntry2.flush();
                continue;
            }
            catch (IOException iOException) {
                StringBuilder stringBuilder = StringBuilders.newBuilder();
                String string2 = LogFile.decode(597, 674, -6513);
                StringBuilderUtil.logThrowable(iOException, string2, stringBuilder);
            }
        }
    }

    /**
     * Reports whether the slot after the current one has a zero write position. A CacheFileWriter
     * instead answers true when its state is not oversized; otherwise it checks slot 1, a fixed
     * number.
     */
    public boolean isNextFull() {
        if (this instanceof CacheFileWriter) {
            LogSlot logEntry2;
            CacheFileWriter cacheFileWriter = (CacheFileWriter)this;
            if (cacheFileWriter.state.isOversized()) {
                int n = 1;
                logEntry2 = cacheFileWriter.openSlot(n);
            } else {
                return true;
            }
            return StringBuilders.isZero(logEntry2.buffer.data.position());
        }
        int n = (this.index.current + 1) % this.slotCount;
        LogSlot logEntry2 = this.openSlot(n);
        return StringBuilders.isZero(logEntry2.buffer.data.position());
    }

    /**
     * Returns true at the first non-current slot with a nonzero write position. Each check loads a
     * slot from the file, so the cost grows with slotCount. A CacheFileWriter delegates to its
     * state's oversize test instead.
     */
    public boolean hasData() {
        if (this instanceof CacheFileWriter) {
            return ((CacheFileWriter)this).state.isOversized();
        }
        int n = 0;
        while (n < this.slotCount) {
            if (n != this.index.current && !StringBuilders.isZero(this.openSlot(n).buffer.data.position())) {
                return true;
            }
            ++n;
        }
        return false;
    }

    static {
        // Runs once when the class loads, before any static or instance code can call decode.
        LogFile.initEncodedStrings();
    }
}
