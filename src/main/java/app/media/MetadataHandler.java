/*
 * Collects metadata chunks per tag in the host's shared map `state.metadataByTag` and delivers
 * each completed entry to the host. Chunks that share a tag are concatenated into one
 * `MetadataEntry`, which keeps the presentation time of its first chunk. When a call carries the
 * final flag, the entry is logged, removed from the map and handed to the host's event listener.
 * `start` and `stop` post tasks to the host instead of acting at once, and those tasks call back
 * through the static invoke helpers.
 */
package app.media;

import com.google.common.primitives.Bytes;

import java.nio.ByteBuffer;
import java.util.Map;

public abstract class MetadataHandler extends BaseController {
    public final ControllerHost handler;

    /**
     * The result's capacity is the sum of both capacities. The first buffer is flipped so that the
     * bytes written to it are copied, while the second is copied from its current position to its
     * limit. For example, if the first buffer has capacity 8 with 5 bytes written and the second
     * has capacity 4 with all 4 readable, the result has capacity 12, holds 9 bytes and sits at
     * position 9, so a caller must flip it before reading.
     */
    public static final ByteBuffer appendBuffers(ByteBuffer byteBuffer, ByteBuffer byteBuffer2) {
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(byteBuffer.capacity() + byteBuffer2.capacity());
        byteBuffer.flip();
        allocateDirect.put(byteBuffer);
        allocateDirect.put(byteBuffer2);
        return allocateDirect;
    }

    /**
     * The host is kept so that `start` and `stop` can post to it and `handleMetadata` can reach
     * its shared map and listener.
     */
    public MetadataHandler(ControllerHost controllerHost) {
        super(controllerHost);
        this.handler = controllerHost;
    }

    // Lets the posted tasks run the base class behaviour on the handler thread.
    public static final void invokeSuperStart(MetadataHandler metadataHandler) {
        metadataHandler.superStart();
    }

    /**
     * Counterpart of `invokeSuperStart` for the base class `stop`.
     */
    public static final void invokeSuperStop(MetadataHandler metadataHandler) {
        metadataHandler.superStop();
    }

    /**
     * The boolean marks the final chunk for the tag; only then is the accumulated entry logged,
     * delivered and removed.
     */
    public static final void handleMetadata(MetadataHandler metadataHandler, MetadataMessage esm, boolean z) {
        ControllerHost controllerHost = metadataHandler.handler;
        Map map = controllerHost.state.metadataByTag;
        // A tag that is present but mapped to null takes this branch, and the null check then
        // drops the chunk.
        if (map.containsKey(esm.tag_)) {
            MetadataEntry metadataEntry = (MetadataEntry) map.get(esm.tag_);
            if (metadataEntry != null) {
                byte[] metadataBytes = ByteArrayUtil.toByteArray(esm.metadata_);
                byte[] bArr = metadataEntry.metadata;
                // Appends rather than replaces. An entry holding 10 bytes that receives a 6 byte
                // chunk ends up with 16 bytes, and its presentation time is unchanged.
                metadataEntry.metadata = Bytes.concat(bArr, metadataBytes);
            }
        } else {
            // Only the first chunk for a tag sets the entry's presentation time.
            long j = esm.presentationTimeUs_;
            byte[] metadataBytes2 = ByteArrayUtil.toByteArray(esm.metadata_);
            map.put(esm.tag_, new MetadataEntry(metadataBytes2, j));
        }
        if (z) {
            // Reads the entry again, so a tag whose first chunk is also its last is delivered
            // straight away.
            MetadataEntry metadataEntry2 = (MetadataEntry) CollectionFactory.lookup(map, esm.tag_);
            AppLogger appLogger = LogRegistry.appLogger;
            String logTag = metadataHandler.getLogTag();
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append(decodeString(0, 37, -1284));
            byte[] bArr;
            Integer i;
            // The logged size is null when there is no entry or its bytes are null, and the logged
            // time is null under the same missing-entry condition.
            if (metadataEntry2 == null || (bArr = metadataEntry2.metadata) == null) {
                i = null;
            } else {
                i = Integer.valueOf(bArr.length);
            }
            builder.append(i);
            builder.append(decodeString(37, 43, -6890));
            builder.append(esm.tag_);
            builder.append(decodeString(43, 51, -2128));
            appLogger.logInfo(logTag, CollectionFactory.appendToString(metadataEntry2 != null ? Long.valueOf(metadataEntry2.presentationTimeUs) : null, builder));
            // Removing the entry means the next chunk with this tag starts a new entry instead of
            // growing the delivered one.
            map.remove(Integer.valueOf(esm.tag_));
            if (metadataEntry2 != null) {
                // The listener is called only when an entry was found, so a final chunk with no
                // stored entry just gets logged.
                controllerHost.eventListener.invoke(new ReferenceValue(metadataEntry2));
            }
        }
    }

    @Override // app.media.BaseController
    public void start() {
        // The base class `start` runs later, when the host runs the posted task, not during this
        // call.
        this.handler.post(new MetadataStartTask(this));
    }

    @Override // app.media.BaseController
    public void stop() {
        this.handler.post(new MetadataStopTask(this));
    }

    private void superStart() {
        super.start();
    }

    private void superStop() {
        super.stop();
    }

    /**
     * Builds a string of length `i2 - i` by XORing each table value in `[i, i2)` with `i3` and
     * narrowing the result to a char.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (decodeTable[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Each `decodeString` call reads its own slice of this table, so every range passed in must
     * stay within its length.
     */
    private static short[] decodeTable = {-1369, -1359, -1351, -1352, -1355, -1347, -1373, -1361, -1368, -1362, -1351, -1347, -1359, -1373, -1361, -1351, -1362, -1366, -1355, -1345, -1351, -1375, -1316, -1391, -1383, -1400, -1379, -1384, -1379, -1400, -1379, -1316, -1393, -1387, -1402, -1383, -1316, -6858, -6814, -6793, -6799, -6868, -6858, -2148, -2160, -2108, -2087, -2083, -2091, -2166, -2160};
}
