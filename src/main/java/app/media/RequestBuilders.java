/*
 * Builds data sources and a decoder from track slot tables kept in maps and in a cache config, and
 * records a time window for each key of a track type. buildMappedSource and buildIndexedSource
 * reshape slot tables into the maps their source constructors take. populateExpirations stores a
 * MediaListener window for each entry in a SparseArray held in the map under the track type, and
 * collectExpiredKeys later reads that same SparseArray to list the keys whose window has ended by
 * a threshold. Both private paths rethrow failures unchecked through sneakyThrow.
 */
package app.media;

import android.util.SparseArray;

import com.facebook.common.stringformat.StringFormatUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class RequestBuilders {
    private static short[] encoded = {-2453, -2459, -2500, -2522, -2525, -2443};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[(end - start)];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }


    /**
     * Turns the SparseArray stored under TrackType.TRACK_SLOT into a map from the decimal string
     * of each int key to its value; for example, key 3 becomes "3". If there is no such array, the
     * map stays empty and the source is still built. Each value goes through checkValueNotNull
     * before it is stored.
     */
    public static final MappedDataSource buildMappedSource(
            SourceFactory sourceFactory,
            SourceOptions sourceOptions,
            CodecCallback codecCallback,
            Map trackInfoMap) {

        AbstractMap feedbackMap = CollectionFactory.newMap();

        SparseArray trackInfoGroup = (SparseArray) trackInfoMap.get(TrackType.TRACK_SLOT);
        if (trackInfoGroup != null) {

            int j = 0;
            while (j < trackInfoGroup.size()) {

                String key = String.valueOf(trackInfoGroup.keyAt(j));
                Object value = trackInfoGroup.valueAt(j);
                SharedChecks.checkValueNotNull(value);

                feedbackMap.put(key, value);
                j++;
            }
        }

        return new MappedDataSource(codecCallback, sourceFactory, sourceOptions, feedbackMap, 1);
    }


    /**
     * Flattens the slot groups into one map keyed by each track's own key, and records for each
     * track its slot number and its position within that slot. If a track key appears in more than
     * one slot, only the entry written last remains, because put overwrites. The second pass
     * builds payload from indexed, so both maps hold the same keys.
     */
    public static final IndexedDataSource buildIndexedSource(
            CacheConfig cacheConfig,
            TrackFactory trackFactory,
            TrackOptions trackOptions,
            CodecCallback codecCallback) {

        SharedChecks.checkNotNull(cacheConfig, 0);

        AbstractMap indexed = CollectionFactory.newMap();

        Iterator slotIterator = CollectionFactory.entryIterator(cacheConfig.slotsFor(TrackType.TRACK_SLOT));
        while (slotIterator.hasNext()) {
            Map.Entry slotEntry = CollectionFactory.nextEntry(slotIterator);
            Number key = (Number) slotEntry.getKey();

            LinkedHashMap slotEntries = (LinkedHashMap) slotEntry.getValue();
            SharedChecks.checkNotNull(slotEntries);


            // i counts positions inside the current LinkedHashMap and restarts at 0 for each slot,
            // so it follows insertion order; for example, the third track of slot 5 becomes
            // IndexedEntry(track, 5, 2).
            int i = 0;
            Iterator trackIterator = CollectionFactory.iteratorOf(slotEntries);
            while (trackIterator.hasNext()) {

                Map.Entry trackEntry = CollectionFactory.nextEntry(trackIterator);
                Object key2 = trackEntry.getKey();
                TrackDescriptor val = (TrackDescriptor) trackEntry.getValue();

                SharedChecks.checkNotNull(key2);
                SharedChecks.checkNotNull(key);

                SharedChecks.checkNotNull(val);
                indexed.put(key2, new IndexedEntry(val, key.intValue(), i));

                i++;
            }
        }

        AbstractMap payload = CollectionFactory.newMap();

        Iterator indexedIterator = CollectionFactory.entryIterator(indexed);
        while (indexedIterator.hasNext()) {
            Map.Entry e = CollectionFactory.nextEntry(indexedIterator);
            payload.put(e.getKey(), ((IndexedEntry) e.getValue()).track);
        }

        return new IndexedDataSource(trackFactory, trackOptions, codecCallback, payload, indexed);
    }

    /**
     * Looks up the payload stored under TRACK_SLOT and key. A missing payload throws an
     * illegal-state error whose message formats a six-character decoded pattern with the cache
     * config as its argument. Otherwise, the element that Booleans.first returns for the list of
     * payload.private_bytes and 0 becomes the codec spec handed to muxerConfig.build.
     */
    public static final MediaDecoderApi buildFetchedResult(
            MediaTrackInfo trackInfo,
            CacheConfig cacheConfig,
            ExportOptions exportOptions,
            EncoderFactory2 encoderFactory2,
            MuxerConfig muxerConfig,
            Map entriesMap,
            ExecutorService executorService,
            int key,
            boolean callback) {


        SharedChecks.checkNotNull(cacheConfig, 0, muxerConfig);
        SharedChecks.checkNotNull(exportOptions, 3);
        SharedChecks.checkNotNull(trackInfo, 6);
        SharedChecks.checkNotNull(entriesMap, 9);

        SerializedPayload payload = cacheConfig.get(TrackType.TRACK_SLOT, key);

        Object[] args = ArrayUtil.toArray(cacheConfig);
        String str = decode(0, 6, -2554);
        if (payload == null) {
            throw SharedHelpers.createIllegalState(StringFormatUtil.formatStrLocaleSafe(str, args));
        }

        CodecSpec trackSpec = (CodecSpec) Booleans.first(ArrayFactory.asList(payload.private_bytes), 0);
        return muxerConfig.build(trackInfo, trackSpec, exportOptions, encoderFactory2, executorService, callback, true);
    }

    /**
     * Reads the SparseArray that populateExpirations stores under the track type and returns the
     * int keys whose MediaListener reports expiry at threshold, in microseconds. A missing array
     * gives an empty list. Keys come out in SparseArray index order, which is ascending key order.
     */
    public static final ArrayList collectExpiredKeys(TrackType trackType, Map map, long threshold) {
        SharedChecks.checkNotNull(map, 2);

        ArrayList expired = SharedHelpers.newList();

        SparseArray sparseArray = (SparseArray) map.get(trackType);
        if (sparseArray != null) {

            int size = sparseArray.size();
            for (int i = 0; i < size; i++) {

                int _key = sparseArray.keyAt(i);
                MediaListener mediaListener = (MediaListener) sparseArray.valueAt(i);

                // A null listener in the array throws rather than being skipped.
                if (mediaListener == null) {
                    throw Booleans.nullPointer();
                }
                if (mediaListener.isExpired(TimeUnit.MICROSECONDS, threshold, false)) {
                    CollectionFactory.addInt(expired, _key);
                }
            }
        }
        return expired;
    }

    /**
     * For each entry that the cache config holds for this track type, stores a MediaListener
     * spanning timestamp to timestamp plus the computed duration under the entry's int key, and
     * creates the SparseArray on first use. A null source throws a null-pointer error, and missing
     * entries throw MissingEntriesException. A key seen again overwrites the earlier window.
     */
    public static final void populateExpirations(DataSourceInfo payload, TrackType trackType,
                                                 ExportOptions exportOptions, Map map) {
        try {
            SharedChecks.checkNotNull(exportOptions, map);

            CacheConfig cacheConfig = exportOptions.source;
            if (cacheConfig == null) {
                throw Booleans.nullPointer();
            }
            HashMap entriesMap = cacheConfig.entriesFor(trackType);
            if (entriesMap == null) {
                throw new MissingEntriesException();
            }
            Iterator iterator = CollectionFactory.entryIterator(entriesMap);
            while (iterator.hasNext()) {
                Map.Entry entry = CollectionFactory.nextEntry(iterator);
                Number num = (Number) entry.getKey();
                SerializedPayload serializedPayload = (SerializedPayload) entry.getValue();
                SharedChecks.checkNotNull(serializedPayload);

                boolean userSpecifiedDuration = exportOptions.encoderSettings.isEnabled();

                SharedChecks.checkNotNull(serializedPayload, 0);
                // The duration depends on whether the encoder settings are enabled. For example,
                // timestamp 1000 with a computed duration of 500 gives the window 1000 to 1500
                // microseconds.
                long resolvedDurationMicros = CodecSupport.computeDuration(null, payload, serializedPayload, userSpecifiedDuration);

                // The array is looked up again for each entry; after the first put, the lookup
                // finds the stored array, so every entry lands in the same SparseArray.
                SparseArray sparseArray = (SparseArray) map.get(trackType);
                if (sparseArray == null) {
                    sparseArray = ExceptionFactory2.newSparseArray();
                    map.put(trackType, sparseArray);
                }
                SharedChecks.checkNotNull(num);

                int key = num.intValue();
                long timeStamp = serializedPayload.timestamp;
                sparseArray.put(key, new MediaListener(TimeUnit.MICROSECONDS, timeStamp, timeStamp + resolvedDurationMicros));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
