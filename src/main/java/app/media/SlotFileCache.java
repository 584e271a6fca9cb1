/*
 * Persists keyed byte streams in up to eight slot files, each named from a path prefix and a slot
 * index. load scans every slot file, checks its 8-byte magic header, and reads the key, record
 * count, version and index records into a CacheEntry2, which it registers in entries and marks in
 * slotsInUse. write looks up the entry by key, or else claims the first free slot, lays out a
 * fresh file with a single index record, and appends any pending bytes. It then appends the
 * caller's data. Failures are logged, and write failures are recorded in the shared CacheHealth
 * and persisted.
 */
package app.media;

import com.whatsapp.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SlotFileCache {

    private static short[] codeTable = {-3173, -3175, -3198, -3171, -3190, -3169, -3186, -3176, -3169, -3190, -3169, -3176, -3170, -3173, -3193, -3196, -3190, -3185, -3174, -3170, -3186, -3170, -3186, -3132, -3198, -3195, -3198, -3169, -3187, -3175, -3196, -3194, -3174, -3170, -3186, -3170, -3186, -3187, -3198, -3193, -3186, -3125, -3187, -3190, -3198, -3193, -3186, -3185, -3125, -3169, -3196, -3125, -3185, -3186, -3193, -3186, -3169, -3186, -3125, -3169, -3197, -3186, -3125, -3192, -3196, -3175, -3175, -3170, -3173, -3169, -3186, -3185, -3125, -3174, -3170, -3186, -3170, -3186, -3125, -3187, -3198, -3193, -3186, -3125, -2504, -2514, -2526, -2497, -2500, -2522, -2517, -8469, -8466, -8451, -1853, -1849, -1833, -1849, -1833, -1836, -1829, -1826, -1833, -1891, -1826, -1827, -1837, -1834, -1804, -1856, -1827, -1825, -1804, -1829, -1826, -1833, -1902, -1855, -1833, -1833, -1902, -1826, -1827, -1839, -1831, -1833, -1834, -1902, -1833, -1825, -1854, -1850, -1845, -1902, -1825, -1829, -1828, -1829, -1902, -1833, -1852, -1833, -1828, -1850, -1902, -1840, -1849, -1836, -1836, -1833, -1856, -4245, -4247, -4238, -4243, -4230, -4241, -4226, -4248, -4241, -4230, -4241, -4248, -4242, -4245, -4233, -4236, -4230, -4225, -4246, -4242, -4226, -4242, -4226, -4300, -4238, -4235, -4238, -4241, -4227, -4247, -4236, -4234, -4246, -4242, -4226, -4242, -4226, -4227, -4238, -4233, -4226, -4293, -4238, -4235, -4243, -4230, -4233, -4238, -4225, -4293, -4246, -4242, -4226, -4242, -4226, -4293, -4227, -4238, -4233, -4226, -1239, -1237, -1232, -1233, -1224, -1235, -1220, -1238, -1235, -1224, -1235, -1238, -1236, -1239, -1227, -1226, -1224, -1219, -1240, -1236, -1220, -1236, -1220, -1162, -1232, -1225, -1232, -1235, -1217, -1237, -1226, -1228, -1240, -1236, -1220, -1236, -1220, -1217, -1232, -1227, -1220, -1159, -1217, -1224, -1232, -1227, -1220, -1219, -1159, -1235, -1226, -1159, -1227, -1226, -1224, -1219, -1159, -1235, -1231, -1220, -1159, -1240, -1236, -1220, -1236, -1220, -1159, -1217, -1232, -1227, -1220, -1159, -7012, -7030, -7034, -7013, -7016, -7038, -7025, -1998, -1993, -2012, -6954, -6956, -6961, -6960, -6969, -6958, -6973, -6955, -6958, -6969, -6958, -6955, -6957, -6954, -6966, -6967, -6969, -6974, -6953, -6957, -6973, -6957, -6973, -7031, -6959, -6956, -6961, -6958, -6973, -6926, -6967, -6921, -6957, -6973, -6957, -6973, -6944, -6967, -6956, -6922, -6955, -6929, -6974, -7034, -6976, -6969, -6961, -6966, -6973, -6974, -7034, -6958, -6967, -7034, -6971, -6956, -6973, -6969, -6958, -6973, -7034, -6968, -6973, -6959, -7034, -6921, -6957, -6973, -6957, -6973, -6944, -6961, -6966, -6973, -7034};

    /**
     * XORs each codeTable entry in [start, end) with key to rebuild one message or file-name
     * fragment. A range and its key belong together.
     */
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (codeTable[start + i] ^ key);
        }
        return new String(chars);
    }

    public final CacheHealth health;
    public final PrefsStore prefsStore;
    public final CacheContext cacheContext;
    /**
     * Maps a key to its open CacheEntry2. load uses the key read from the file, while write uses
     * the caller's full key.
     */
    public final Map entries;
    /**
     * Holds one flag per slot index, 0 to 7. A true flag means that slot's file is open and
     * registered in entries.
     */
    public final boolean[] slotsInUse;
    /**
     * When pendingLength is above zero, the first pendingLength bytes of pendingData are appended
     * to every entry that write creates, before the caller's data.
     */
    public byte[] pendingData = null;
    public int pendingLength = 0;
    /**
     * Starts empty and is set only by load, so file names built by write before load use an empty
     * prefix.
     */
    public String pathPrefix;

    public SlotFileCache(CacheContext cacheContext, PrefsStore prefsStore, CacheHealth cacheHealth) {
        this.health = cacheHealth;
        this.prefsStore = prefsStore;
        this.cacheContext = cacheContext;
        this.entries = CollectionFactory.newMap();
        this.slotsInUse = new boolean[8];
        for (int i = 0; i < 8; i++) {
            this.slotsInUse[i] = false;
        }
        this.pathPrefix = "";
    }

    /**
     * Re-examines all eight slots on each call. Every flag is reset first, so a slot ends up
     * marked only if its file exists, its header matches and reading it throws nothing.
     */
    public void load(String str) {
        this.pathPrefix = str;
        // Decoded once and reused by both close-failure paths below.
        String closeFailureMessage = decodeText(0, 84, -3093);
        for (int i = 0; i < 8; i++) {
            this.slotsInUse[i] = false;
            // The file name is the prefix, a fixed fragment and the slot index appended.
            File slotFile = JsonFactory.newFile(SharedHelpers.appendIndex(decodeText(84, 91, -2481), SharedHelpers.newBuilder().append(this.pathPrefix), i));
            if (slotFile.exists()) {
                RandomAccessFile randomAccessFile = null;
                try {
                    randomAccessFile = new RandomAccessFile(slotFile, decodeText(91, 94, -8551));
                    CacheEntry2 entry = new CacheEntry2(this.health, randomAccessFile, i);
                    RandomAccessFile entryFile = entry.file;
                    entryFile.seek(0);
                    byte[] bArr = CacheEntry2.MAGIC;
                    byte[] bArr2 = new byte[8];
                    // Reads the first 8 bytes, which are compared with CacheEntry2.MAGIC.
                    entryFile.read(bArr2);
                    if (!Arrays.equals(bArr2, bArr)) {
                        // A slot with a foreign header is removed and loading moves on to the next slot
                        Log.e(decodeText(151, 211, -4325));
                        try {
                            randomAccessFile.close();
                            // If close throws, delete is skipped and the file stays on disk, but
                            // the slot is still left free.
                            slotFile.delete();
                            // This slot stays free and the slots after it are still examined.
                            continue;
                        } catch (SecurityException | IOException e) {
                            ValueUtil.logError(e, closeFailureMessage, SharedHelpers.newBuilder());
                            continue;
                        }
                    } else {
                        // Layout after the magic: a 36-byte key at offsets 8 to 43, a count byte
                        // at 44, a version byte at 45, then one 9-byte record per count (int
                        // position, int size, boolean inUse).
                        entryFile.seek(8);
                        byte[] bArr3 = new byte[36];
                        entryFile.read(bArr3);
                        entry.key = ExceptionFactory2.newString(StandardCharsets.UTF_8, bArr3);
                        // read() returns 0 to 255, or -1 at end of file. A -1 makes the record
                        // loop below run zero times.
                        entry.recordCount = entryFile.read();
                        entry.version = entryFile.read();
                        List records = entry.records;
                        records.clear();
                        boolean oversized = false;
                        for (int j = 0; j < entry.recordCount; j++) {
                            int readInt = entryFile.readInt();
                            int readInt2 = entryFile.readInt();
                            boolean readBoolean = entryFile.readBoolean();
                            // A record flagged in use but with a position of 8 or less is logged
                            // and loaded as not in use. The oversized flag makes rewriteIndex
                            // store the corrected index.
                            if (readBoolean && readInt <= 8) {
                                Log.e(decodeText(94, 151, -1870));
                                oversized = true;
                                readBoolean = false;
                            }
                            IndexRecord indexRecord = new IndexRecord();
                            indexRecord.position = readInt;
                            indexRecord.size = readInt2;
                            indexRecord.inUse = readBoolean;
                            records.add(indexRecord);
                        }
                        // The writer is seeded with the version and with the position and size of
                        // the record that ArrayBuilder.lastRecord picks.
                        int i2 = ArrayBuilder.lastRecord(entry, records).position;
                        int i3 = ArrayBuilder.lastRecord(entry, records).size;
                        int i4 = entry.version;
                        CacheHealth cacheHealth = entry.health;
                        entry.writer = new EntryHeaderWriter(cacheHealth, entryFile, i4, i2, i3);
                        if (oversized) {
                            CacheEntry2.rewriteIndex(entry);
                        }
                        this.entries.put(entry.key, entry);
                        this.slotsInUse[i] = true;
                    }
                } catch (Exception loadError) {
                    StringBuilder sb = SharedHelpers.newBuilder();
                    ValueUtil.logError(loadError, decodeText(211, 283, -1191), sb);
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (SecurityException | IOException e) {
                            ValueUtil.logError(e, closeFailureMessage, SharedHelpers.newBuilder());
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as any entry has, among its first recordCount records, one whose
     * position is beyond 8. An empty map gives false.
     */
    public boolean hasExtendedRecords() {
        Iterator it = CollectionFactory.entryIterator(this.entries);
        while (it.hasNext()) {
            CacheEntry2 entry = (CacheEntry2) CamelCaseHelper.nextValue(it);
            for (int i = 0; i < entry.recordCount; i++) {
                if (((IndexRecord) entry.records.get(i)).position > 8) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the result of entry.append. It returns false only when no entry exists for the key
     * and no free slot could be initialised.
     */
    public boolean write(byte[] bArr, int i, String str) {
        CacheEntry2 entry = (CacheEntry2) this.entries.get(str);
        if (entry == null) {
            // Claim the first free slot and initialise its file
            for (int i2 = 0; i2 < 8; i2++) {
                if (!this.slotsInUse[i2]) {
                    // A failure inside this try does not break the loop, so the next free slot is
                    // tried. Each failure sets writeFailed again and persists the health.
                    try {
                        entry = new CacheEntry2(this.health, new RandomAccessFile(JsonFactory.newFile(SharedHelpers.appendIndex(decodeText(283, 290, -6933), SharedHelpers.newBuilder().append(this.pathPrefix), i2)), decodeText(290, 293, -1984)), i2);
                        // Keeps a per-key counter in preferences. With no stored value the default
                        // -1 yields 0, and a stored 65535 becomes 65536, which wraps to 0, so the
                        // counter always fits the two bytes written below. This happens before the
                        // file header is written, so a later failure still leaves the counter
                        // advanced.
                        int i3 = PrefsStore.preferences(this.prefsStore).getInt(str, -1) + 1;
                        if (i3 > 65535) {
                            i3 = 0;
                        }
                        CollectionFactory.putInt(PrefsStore.preferences(this.prefsStore).edit(), str, i3);
                        // The key is cut to 36 characters to match the 36-byte key field that load
                        // reads. The map below still uses the uncut str.
                        String truncatedKey = str.length() > 36 ? str.substring(0, 36) : str;
                        entry.key = truncatedKey;
                        entry.recordCount = 1;
                        entry.version = 0;
                        RandomAccessFile entryFile = entry.file;
                        // Sizes the file to (1 << 15) + 256 = 33024 bytes: 256 bytes of index
                        // space followed by one 32768-byte region.
                        entryFile.setLength((long) ((1 << ((8 + 4) + 3)) + 256));
                        entryFile.write(CacheEntry2.MAGIC);
                        entryFile.write(truncatedKey.getBytes(StandardCharsets.UTF_8));
                        // Writes a count of 1, a version of 0 and a single record with position 8,
                        // size 32768 and inUse false. The in-memory record built below must match
                        // these values.
                        entryFile.writeByte(1);
                        entryFile.writeByte(0);
                        entryFile.writeInt(8);
                        entryFile.writeInt(32768);
                        entryFile.writeBoolean(false);
                        entryFile.seek(256L);
                        byte[] bArr2 = EntryHeaderWriter.HEADER_TEMPLATE;
                        // Bytes 5 and 6 of HEADER_TEMPLATE are set in place to the counter's low
                        // and high byte. For example, 301 gives 45 and 1. The template is then
                        // written at offset 256.
                        bArr2[5] = (byte) (i3 & 255);
                        bArr2[6] = (byte) ((i3 >> 8) & 255);
                        entryFile.write(bArr2);
                        List records = entry.records;
                        IndexRecord indexRecord = new IndexRecord();
                        indexRecord.position = 8;
                        indexRecord.size = 32768;
                        indexRecord.inUse = false;
                        records.add(indexRecord);
                        int i4 = entry.version;
                        CacheHealth cacheHealth = entry.health;
                        entry.writer = new EntryHeaderWriter(cacheHealth, entryFile, i4, 8, 32768);
                        this.slotsInUse[i2] = true;
                        int i5 = this.pendingLength;
                        // Pending bytes go in first, so they come before the caller's data in the
                        // new entry.
                        if (i5 > 0) {
                            entry.append(this.pendingData, i5);
                        }
                        this.entries.put(str, entry);
                        break;
                    } catch (Exception e) {
                        StringBuilder sb = SharedHelpers.newBuilder();
                        ValueUtil.logError(e, decodeText(293, 368, -7002), sb);
                        // The half-built entry is closed and dropped, so the loop moves on with
                        // entry null and the check below can report failure.
                        if (entry != null) {
                            try {
                                entry.file.close();
                            } catch (SecurityException | IOException closeError) {
                                ValueUtil.logError(closeError, decodeText(0, 84, -3093), SharedHelpers.newBuilder());
                            }
                            entry = null;
                        }
                        this.health.writeFailed = SharedHelpers.trueValue();
                        this.health.persist();
                    }
                }
            }
            // Reached with null when all eight slots are taken or every free slot failed.
            if (entry == null) {
                return false;
            }
        }
        return entry.append(bArr, i);
    }
}
