/*
 * Writes flow trace events to a Profilo MultiBufferLogger. startFlow picks a random flow id and
 * logs a start entry. endFlow logs the annotation map and then an end entry under the same id with
 * bit 1 set. Both do nothing unless TraceController.state is 2 and a TraceEntryCache instance
 * exists with a nonzero slot mask. writeString attaches a string to a new standard entry without
 * these checks.
 */
package app.media;

import com.facebook.profilo.core.TraceEvents;
import com.facebook.profilo.logger.MultiBufferLogger;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class TraceEventWriter {
    private static short[] encodedStrings = {-6765, -6721, -6746, -6729, -6733, -6741, -6733, -6658, -6766, -6725, -6736, -6727,
            -6742, -6730, -6666, -6661, -6726, -6665, -6658, -6735, -6728, -6658, -6770, -6740, -6735, -6728, -6729,
            -6734, -6735, -6658, -6721, -6736, -6736, -6735, -6742, -6721, -6742, -6729, -6735, -6736, -6739, -6658,
            -6725, -6746, -6723, -6725, -6725, -6726, -6725, -6726, -6658, -6661, -6726};
    public final MultiBufferLogger logger;
    public final Random random = new Random();

    // XOR-decodes a slice of the encoded string table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public TraceEventWriter(MultiBufferLogger logger) {
        this.logger = logger;
    }

    /**
     * Returns null when tracing is not active, so callers must be ready to receive no flow id.
     */
    public Long startFlow(int id) {
        if (TraceController.state != 2) {
            return null;
        }
        TraceEntryCache traceEntryCache = TraceEntryCache.instance;
        if (traceEntryCache == null || traceEntryCache.slotMask.get() == 0) {
            return null;
        }
        // Random flow id kept in bits 16..47.
        long flowId = ((long) this.random.nextInt(Integer.MAX_VALUE) << 16) & 0xffffffff0000L;
        // The logged value also has bit 49 set, but the returned id does not, e.g. nextInt
        // returning 3 gives a flow id of 0x30000 and a logged value of 0x2000000030000.
        this.logger.writeStandardEntry(7, 46, 0L, 0, id, 0, flowId | 0x2000000000000L);
        return Long.valueOf(flowId);
    }

    /**
     * Writes one annotation per map entry whose key and value are both non-null and non-empty. A
     * running sum of key and value lengths over those entries may not pass 2048; the entry that
     * passes it throws, and the entries before it are already written.
     */
    public void writeAnnotations(int id, Map map, long flowId) {
        if (map.isEmpty()) {
            return;
        }
        int totalLength = 0;
        Iterator it = CollectionFactory.entryIterator(map);
        while (it.hasNext()) {
            Map.Entry entry = CollectionFactory.nextEntry(it);
            if (entry.getKey() != null && !ArrayBounds.keyString(entry).isEmpty() && entry.getValue() != null && !ArrayBounds.valueString(entry).isEmpty()) {
                totalLength += ArrayBounds.keyString(entry).length() + ArrayBounds.valueString(entry).length();
                // For example, two pairs of 1000 characters each reach 2000 and a further 60 make
                // 2060, which throws.
                if (totalLength > 2048L) {
                    Locale locale = Locale.US;
                    Object[] args = ArrayFactory.newObjectArray();
                    ArrayUtil.fillArgs(2048L, args, 0, totalLength, 1);
                    throw SharedHelpers.illegalArgument(String.format(locale, decodeString(0, 53, -6690), args));
                }
                // Only the writes depend on the provider mask; the length limit above is checked
                // even when nothing is written.
                if ((AnnotationProviders.providerMask & TraceEvents.sProviders) != 0) {
                    String str = ArrayBounds.keyString(entry);
                    MultiBufferLogger multiBufferLogger = this.logger;
                    // Each write returns a value that is passed into the next write, linking the
                    // key and value entries to this annotation entry.
                    int writeStandardEntry = multiBufferLogger.writeStandardEntry(7, 59, 0L, 0, id, 0, flowId);
                    if (str != null) {
                        writeStandardEntry = multiBufferLogger.writeBytesEntry(1, 56, writeStandardEntry, str);
                    }
                    multiBufferLogger.writeBytesEntry(1, 57, writeStandardEntry, ArrayBounds.valueString(entry));
                }
            }
        }
    }

    public void writeString(long flowId, int id, String str) {
        MultiBufferLogger multiBufferLogger = this.logger;
        // The string entry is linked to the standard entry created in the same statement, which
        // runs first.
        multiBufferLogger.writeBytesEntry(1, 83, multiBufferLogger.writeStandardEntry(7, 50, 0L, 0, id, 0, flowId), str);
    }

    public void endFlow(Long flowId, Map map, int id) {
        if (TraceController.state != 2) {
            return;
        }
        TraceEntryCache traceEntryCache = TraceEntryCache.instance;
        if (traceEntryCache == null || traceEntryCache.slotMask.get() == 0) {
            return;
        }
        // flowId must be non-null once the checks above pass; bit 1 marks the end, e.g. 0x30000
        // becomes 0x30002, and the annotations use the same marked id.
        long longValue = flowId.longValue() | 2;
        writeAnnotations(id, map, longValue);
        this.logger.writeStandardEntry(7, 47, 0L, 0, id, 0, longValue);
    }
}
