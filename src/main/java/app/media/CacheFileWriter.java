/*
 * Extends a log file with a SlotFileCache that keeps per-key entries, each tied to a slot index
 * and a RandomAccessFile of fixed-size records. open and close run the base class step and then
 * reload the cache state for cacheKey. markAndPrune marks the given ids as state 8 in memory and
 * on disk, then frees slots whose matching entry has only dead records. It then cleans the cache
 * directory and flushes log slot 1. writeBuffer decodes a binary buffer value by value, sending
 * keyed records to the cache and other values to every entry and a pending area. needsFlush links
 * the two methods: a synced flush in writeBuffer sets it, and the next markAndPrune rewrites slot
 * 1's chunk and clears it.
 */
package app.media;

import com.whatsapp.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheFileWriter extends LogFile {
    public final String cacheKey;
    /**
     * Set to true only after writeBuffer's flush path syncs successfully; markAndPrune checks it
     * and clears it.
     */
    public boolean needsFlush = false;
    /**
     * Cache state built in the constructor from the context, prefs and health objects; open and
     * close reload it for cacheKey.
     */
    public final SlotFileCache state;

    public CacheFileWriter(StorageHandle handle, CacheContext context, PrefsStore prefsStore,
                            LogPolicy logPolicy, CacheHealth cacheHealth,
                            RandomAccessFile file, String cacheKey, int maxSize, int flushInterval) {
        super(handle, logPolicy, cacheHealth, file, maxSize, flushInterval);
        this.state = new SlotFileCache(context, prefsStore, cacheHealth);
        this.cacheKey = cacheKey;
    }

    @Override
    public void open() {
        super.open();
        // The reload follows the base open, so the cache state for cacheKey is read after the log
        // file is ready.
        state.loadFromDisk(cacheKey);
    }

    @Override
    public void close() {
        super.close();
        // As in open, the cache state for cacheKey is reloaded after the base close finishes.
        state.loadFromDisk(cacheKey);
    }

    @Override
    public void markAndPrune(List ids) {
        SlotFileCache cache = state;

        Iterator iterator = ids.iterator();
        while (iterator.hasNext()) {
            int id = CamelCaseHelper.nextInt(iterator);
            // Ids of 1000 or more are ignored. A smaller id splits into slot id / 8 and record
            // offset id % 8; for example, id 19 gives slot 2 and offset 3.
            if (id >= 1000) continue;
            int slot = id / 8;
            int offset = id % 8;
            for (CacheEntry2 entry : cache.entries.values()) {
                if (slot != entry.index) continue;
                List<IndexRecord> e = entry.records;
                // The in-memory record is marked first, so memory shows state 8 even if the disk
                // write below fails and is only logged.
                e.get(offset).state = 8;
                e.get(offset).dirty = false;
                try {
                    RandomAccessFile raf = entry.file;
                    // Records are 9 bytes long and start at byte 56; offset 3 seeks to 83. The
                    // write covers an int state, 4 skipped bytes and a one-byte flag, which adds
                    // up to the 9-byte stride.
                    raf.seek(offset * 9 + 56L);
                    raf.writeInt(8);
                    raf.skipBytes(4);
                    raf.writeBoolean(false);
                } catch (IOException ioe) {
                    StringBuilder sb = App3.newBuilder();
                    Log2.logError(decodeString(0, 23, -1972), sb, ioe);
                }
                // Only the first entry whose index matches the slot is marked for each id.
                break;
            }
        }

        for (int slot = 0; slot < 8; slot++) {
            // The second pass covers slots 0 to 7 that are flagged as used.
            if (!cache.slotUsed[slot]) continue;
            Iterator<Map.Entry<String, CacheEntry2>> it = cache.entries.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, CacheEntry2> pair = it.next();
                CacheEntry2 entry = pair.getValue();
                String key = pair.getKey();
                if (entry.index != slot) continue;
                int deadCount = 0;
                for (int i = 0; i < entry.count; i++) {
                    // Records at state 8 or below count as dead, so records marked above count
                    // here. An entry with count 0 is treated as fully dead and its slot is freed.
                    if (entry.records.get(i).state <= 8) {
                        deadCount++;
                    }
                }
                if (deadCount == entry.count) {
                    try {
                        entry.file.close();
                    } catch (IOException ioe) {
                        StringBuilder sb = App3.newBuilder();
                        Log2.logError(decodeString(23, 60, -2231), sb, ioe);
                    }
                    // Close and delete failures are only logged, so the slot is still marked free
                    // and the entry is still removed after either one fails.
                    cache.slotUsed[slot] = false;
                    // The file to delete is named from cache.baseName, the slot number and a fixed
                    // string from decodeString.
                    File f = JsonFactory.newFile(App3.appendNumber(decodeString(60, 67, -7244), App3.newBuilder().append(cache.baseName), slot));
                    try {
                        f.delete();
                    } catch (Exception e) {
                        StringBuilder sb = App3.newBuilder();
                        App4.logException(e, decodeString(67, 129, -5968), sb);
                    }
                    // Removing through the iterator keeps the entrySet iteration valid; removing
                    // from the map directly would break it.
                    it.remove();
                }
                // Only the first entry found for this slot is checked.
                break;
            }
        }

        // The directory cleanup runs on every call, whether or not any slot was freed.
        MiscUtils.cleanup(CacheContext.getDirectory(cache.context), decodeString(129, 160, -6031), true);

        LogSlot entry = getEntry(1);
        if (needsFlush) {
            // asReadOnlyBuffer shares the chunk's bytes but has its own position and limit, so
            // flip only changes the copy. The limit becomes the chunk's write position and the
            // position becomes 0; after 120 written bytes, the limit is 120.
            ByteBuffer buf = entry.chunk.data.asReadOnlyBuffer();
            buf.flip();
            if (buf.limit() > 0) {
                // flush is false here, so writeBuffer sends these records to the cache and
                // discards its pending bytes without writing them to the log.
                writeBuffer(buf, false);
            }
            needsFlush = false;
        }
        try {
            // finish and sync run on every call, even when nothing was flushed, and an IOException
            // is only logged.
            entry.finish();
            entry.sync();
        } catch (IOException ioe) {
            StringBuilder sb = App3.newBuilder();
            App4.logMessage(sb, ArrayUtil.formatException(ioe, decodeString(160, 243, -6460), sb));
        }
    }

    /**
     * Decodes values from byte 8 up to the buffer's limit and copies each value's raw bytes into
     * cache entries. When flush is true, it also writes the pending bytes and the unprocessed tail
     * to log slot 1.
     */
    public void writeBuffer(ByteBuffer buffer, boolean flush) {
        int limit = buffer.limit();
        SlotFileCache cache = state;
        // Each call starts with a fresh 10240-byte pending area, so bytes left from a previous
        // call are dropped.
        cache.pendingBytes = new byte[10240];
        cache.pendingSize = 0;
        buffer.position(0);
        // The first 8 bytes are skipped as a header and are never passed to the cache.
        buffer.position(8);
        // A 2048-byte scratch array is reused; the batch and flush paths allocate an exact-size
        // array for longer spans.
        byte[] buf = new byte[2048];
        // Offset from which the remaining data is written to the log when flushing.
        int saved = 0;
        try {
            int pos = buffer.position();
            String key = null;
            boolean ok = false;

            int batchStart = 0;
            boolean batching = false;

            // Each pass reads one value, copies the bytes from pos to the new position, and
            // records in saved where the handled data began. The loop ends at the limit or at the
            // first value for which ok is false.
            while (pos < limit) {
                DecodedValue val = BinaryCodec.readValue(buffer);
                if (val.kind == 0) {
                    // A kind-0 value with tag 6005 carries a String that becomes the key for this
                    // and later writeEntry calls.
                    if (val.tag == 6005) {
                        key = (String) val.value;
                        int len = buffer.position() - pos;
                        buffer.position(pos);
                        buffer.get(buf, 0, len);
                        ok = cache.writeEntry(buf, len, key);
                        saved = pos;
                    } else {
                        int len = buffer.position() - pos;
                        buffer.position(pos);
                        buffer.get(buf, 0, len);
                        // Other kind-0 values go to every cache entry and also to the pending
                        // area, with at most 2048 bytes copied per value.
                        for (CacheEntry2 te : cache.entries.values()) {
                            te.append(buf, len);
                        }
                        int cap = len > 2048 ? 2048 : len;
                        // With pendingSize at 9000 only 1240 bytes remain free, so a 1500-byte
                        // value fails this test, is logged, and stops the loop.
                        if (cap <= 10240 - cache.pendingSize) {
                            System.arraycopy(buf, 0, cache.pendingBytes, cache.pendingSize, cap);
                            cache.pendingSize += cap;
                            ok = true;
                        } else {
                            Log.e(decodeString(243, 317, -9199));
                            ok = false;
                        }
                        saved = pos;
                    }
                } else if (val.kind == 1) {
                    int mark = buffer.position();
                    int b = buffer.get(pos);
                    // Bit 4 of the value's first byte decides the path: when set, the value is
                    // written alone under the current key; when clear, a batch starts at pos.
                    if ((b & 4) != 0) {
                        int len = mark - pos;
                        buffer.position(pos);
                        buffer.get(buf, 0, len);
                        ok = cache.writeEntry(buf, len, key);
                        buffer.position(mark);
                        saved = pos;
                        batching = false;
                    } else {
                        batchStart = pos;
                        batching = true;
                    }
                } else if (val.kind == 2 && (buffer.get(pos) & 4) != 0 && batching) {
                    int mark = buffer.position();
                    int len = mark - batchStart;
                    buffer.position(batchStart);
                    if (len <= 2048) {
                        buffer.get(buf, 0, len);
                        ok = cache.writeEntry(buf, len, key);
                    } else {
                        byte[] bigBuf = new byte[len];
                        buffer.get(bigBuf, 0, len);
                        ok = cache.writeEntry(bigBuf, len, key);
                    }
                    buffer.position(mark);
                    batching = false;
                    saved = batchStart;
                }

                // When a write fails the loop stops, and saved still points at the start of the
                // last value handled, so the flush path writes from there to the limit.
                if (!ok) break;
                pos = buffer.position();
            }

            // If every value succeeded, the pending bytes are dropped and the method returns
            // without writing to the log or changing needsFlush.
            if (ok) {
                cache.pendingBytes = null;
                cache.pendingSize = 0;
                return;
            }
        } catch (BinaryDecodeException e) {
            StringBuilder sb = App3.newBuilder();
            App4.logMessage(sb, ArrayUtil.formatException(e, decodeString(648, 710, -10076), sb));
            return;
        } catch (Throwable e) {
            StringBuilder sb = App3.newBuilder();
            App4.logMessage(sb, ArrayUtil.formatException(e, decodeString(587, 648, -5935), sb));
            return;
        }

        if (flush) {
            // Pending bytes are written before the tail, so the log receives them in the order
            // they were gathered.
            LogSlot entry = getEntry(1);
            try {
                if (cache.pendingSize > 0) {
                    entry.write(cache.pendingBytes, cache.pendingSize);
                    cache.pendingBytes = null;
                    cache.pendingSize = 0;
                }
                // With a limit of 5000 and saved at 4200, 800 bytes fit in the scratch array and
                // are written in one call.
                int sz = buffer.limit() - saved;
                buffer.position(saved);
                if (sz <= 2048) {
                    buffer.get(buf, 0, sz);
                    entry.write(buf, sz);
                } else {
                    byte[] bigBuf = new byte[sz];
                    buffer.get(bigBuf, 0, sz);
                    entry.write(bigBuf, sz);
                }
                try {
                    entry.sync();
                    // Only this path sets needsFlush, and its return skips the reset at the end of
                    // the method.
                    needsFlush = true;
                    return;
                } catch (IOException ioe2) {
                    StringBuilder sb = App3.newBuilder();
                    App4.logMessage(sb, ArrayUtil.formatException(ioe2, decodeString(317, 399, -3349), sb));
                    return;
                }
            } catch (IndexOutOfBoundsException e3) {
                StringBuilder sb = App3.newBuilder();
                App4.logMessage(sb, ArrayUtil.formatException(e3, decodeString(399, 500, -6405), sb));
                try {
                    entry.finish();
                    entry.sync();
                } catch (Exception e5) {
                    StringBuilder sb1 = App3.newBuilder();
                    App4.logMessage(sb1, ArrayUtil.formatException(e5, decodeString(500, 587, -222), sb1));
                }
            }
        } else {
            // Without a flush, the pending bytes gathered in this call are discarded.
            cache.pendingBytes = null;
            cache.pendingSize = 0;
        }
        needsFlush = false;
    }

    private static short[] encodedStrings = {-1987, -1991, -2007, -1991, -2007, -2006, -2011, -2016, -2007, -1949, -2008, -1986,
            -2013, -1988, -1985, -2007, -2014, -1992, -2008, -2003, -1992, -2003, -1940, -2248, -2244, -2260, -2244,
            -2260, -2257, -2272, -2267, -2260, -2202, -2257, -2267, -2244, -2246, -2271, -2199, -2257, -2264, -2272,
            -2267, -2260, -2259, -2199, -2243, -2266, -2199, -2262, -2267, -2266, -2246, -2260, -2199, -2257, -2272,
            -2267, -2260, -2199, -7229, -7211, -7207, -7228, -7225, -7203, -7216, -5952, -5949, -5947, -5952, -5924,
            -5921, -5935, -5932, -5951, -5947, -5931, -5947, -5931, -5985, -5932, -5950, -5921, -5952, -5917, -5931,
            -5922, -5948, -5900, -5935, -5948, -5935, -6000, -5930, -5935, -5927, -5924, -5931, -5932, -6000, -5948,
            -5921, -6000, -5932, -5931, -5924, -5931, -5948, -5931, -6000, -5933, -5924, -5921, -5949, -5931, -5932,
            -6000, -5951, -5947, -5931, -5947, -5931, -6000, -5930, -5927, -5924, -5931, -6000, -6124, -6137, -6124,
            -6113, -6139, -6142, -6098, -6143, -6142, -6098, -6143, -6119, -6128, -6142, -6124, -6078, -6098, -6116,
            -6120, -6122, -6141, -6128, -6139, -6120, -6114, -6113, -6098, -6123, -6114, -6113, -6124, -6476, -6474,
            -6483, -6478, -6491, -6480, -6495, -6473, -6480, -6491, -6480, -6473, -6495, -6478, -6495, -6486, -6480,
            -6490, -6479, -6494, -6494, -6495, -6474, -6487, -6491, -6486, -6491, -6493, -6495, -6474, -6421, -6496,
            -6474, -6485, -6476, -6473, -6495, -6486, -6480, -6496, -6491, -6480, -6491, -6402, -6428, -6483, -6485,
            -6495, -6468, -6489, -6495, -6476, -6480, -6483, -6485, -6486, -6428, -6477, -6484, -6483, -6488, -6495,
            -6428, -6494, -6488, -6479, -6473, -6484, -6483, -6486, -6493, -6428, -6490, -6491, -6489, -6481, -6428,
            -6490, -6479, -6494, -6494, -6495, -6474, -9119, -9117, -9096, -9113, -9104, -9115, -9100, -9118, -9115,
            -9104, -9115, -9118, -9116, -9119, -9091, -9090, -9104, -9099, -9120, -9116, -9100, -9116, -9100, -9154,
            -9114, -9117, -9096, -9115, -9100, -9115, -9090, -9134, -9090, -9092, -9092, -9090, -9089, -9136, -9115,
            -9115, -9117, -9133, -9116, -9097, -9097, -9100, -9117, -9167, -9115, -9090, -9090, -9167, -9092, -9104,
            -9089, -9112, -9167, -9102, -9090, -9092, -9092, -9090, -9089, -9167, -9104, -9115, -9115, -9117, -9096,
            -9101, -9116, -9115, -9100, -9118, -3429, -3431, -3454, -3427, -3446, -3425, -3442, -3432, -3425, -3446,
            -3425, -3432, -3442, -3427, -3442, -3451, -3425, -3447, -3426, -3443, -3443, -3442, -3431, -3450, -3446,
            -3451, -3446, -3444, -3442, -3431, -3388, -3432, -3429, -3449, -3454, -3425, -3415, -3426, -3443, -3443,
            -3442, -3431, -3375, -3381, -3454, -3452, -3442, -3437, -3448, -3442, -3429, -3425, -3454, -3452, -3451,
            -3381, -3428, -3453, -3454, -3449, -3442, -3381, -3443, -3449, -3426, -3432, -3453, -3454, -3451, -3444,
            -3381, -3447, -3446, -3448, -3456, -3381, -3447, -3426, -3443, -3443, -3442, -3431, -6517, -6519, -6510,
            -6515, -6502, -6513, -6498, -6520, -6513, -6502, -6513, -6520, -6498, -6515, -6498, -6507, -6513, -6503,
            -6514, -6499, -6499, -6498, -6519, -6506, -6502, -6507, -6502, -6500, -6498, -6519, -6444, -6520, -6517,
            -6505, -6510, -6513, -6471, -6514, -6499, -6499, -6498, -6519, -6463, -6437, -6514, -6507, -6498, -6525,
            -6517, -6498, -6504, -6513, -6498, -6497, -6437, -6519, -6514, -6507, -6513, -6510, -6506, -6498, -6437,
            -6498, -6525, -6504, -6498, -6517, -6513, -6510, -6508, -6507, -6437, -6516, -6509, -6498, -6507, -6437,
            -6516, -6519, -6510, -6513, -6510, -6507, -6500, -6437, -6513, -6508, -6437, -6503, -6502, -6504, -6512,
            -6437, -6503, -6514, -6499, -6499, -6498, -6519, -6437, -174, -176, -181, -172, -189, -170, -185, -175,
            -170, -189, -170, -175, -185, -172, -185, -180, -170, -192, -169, -188, -188, -185, -176, -177, -189, -180,
            -189, -187, -185, -176, -243, -175, -174, -178, -181, -170, -160, -169, -188, -188, -185, -176, -254, -175,
            -185, -185, -254, -185, -166, -191, -185, -174, -170, -181, -179, -180, -254, -171, -182, -185, -180, -254,
            -191, -178, -185, -189, -176, -181, -180, -187, -254, -170, -182, -185, -254, -192, -189, -191, -183, -254,
            -192, -169, -188, -188, -185, -176, -254, -5983, -5981, -5960, -5977, -5968, -5979, -5964, -6014, -5979,
            -5968, -5979, -5982, -5964, -5977, -5964, -5953, -5979, -5965, -5980, -5961, -5961, -5964, -5981, -5956,
            -5968, -5953, -5968, -5962, -5964, -5981, -5890, -5982, -5983, -5955, -5960, -5979, -5965, -5980, -5961,
            -5961, -5964, -5981, -5903, -5980, -5953, -5964, -5975, -5983, -5964, -5966, -5979, -5964, -5963, -5903,
            -5964, -5981, -5981, -5954, -5981, -5982, -5903, -10028, -10026, -10035, -10030, -10043, -10032, -10047,
            -10025, -10032, -10043, -10032, -10025, -10047, -10030, -10047, -10038, -10032, -10042, -10031, -10046,
            -10046, -10047, -10026, -10039, -10043, -10038, -10043, -10045, -10047, -10026, -10101, -10025, -10028,
            -10040, -10035, -10032, -10042, -10031, -10046, -10046, -10047, -10026, -10108, -10035, -10038, -10030,
            -10043, -10040, -10035, -10048, -10108, -10042, -10031, -10046, -10108, -10041, -10037, -10038, -10032,
            -10047, -10038, -10032};

    /**
     * Same scheme as the other payload classes: each short in [start, end) is XORed with key and
     * narrowed to a char.
     */
    private static String decodeString(int start, int end, int key) {
        char[] result = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            result[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(result);
    }
}
