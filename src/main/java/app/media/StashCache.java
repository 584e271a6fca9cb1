/*
 * A cache that keeps entries in two synchronized maps and builds a disk-backed FileStash when
 * ensureStash is first called. entries maps each key to an inner map whose values are EntryGroup
 * objects; getDebugSummary counts keys, inner-map entries and items across them, and it reads
 * index's size. ensureStash puts the stash together under the cache's monitor from a StashBuilder
 * with config and file id 113: a DiskStash, wrapped in a ClockedStash when the builder is timed,
 * then given its config and registered. clearCaches empties both maps but keeps the stash.
 * toResult turns a lookup verdict into a LookupResult or null.
 */
package app.media;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.facebook.stash.core.FileStash;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StashCache extends BaseCache {
    private static short[] ENCODED = {-3320, -3298, -3296, -3316, -3317, -3298, -3316, -3305, -3296, -3296, -3298, -3315, -3296, -3302, -3303, -3303, -3302, -3300, -3317, -3316, -3296, -3300, -3298, -3300, -3305, -3302, -360, -353, -374, -360, -381, -8412, -8412, -8440, -8434, -8423, -8417, -8430, -8439, -8412, -8412, -527, -525, -542, -555, -518, -521, -539, -539, -7117, -7136, -7155, -7113, -7116, -7116, -7113, -7119, -7130, -7135, -7064, -7135, -7129, -7136, -7116, -7117, -7119, -7113, -7135, -7057, -1049, -1089, -1091, -1112, -1095, -1093, -1101, -1106, -1099, -1095, -1105, -1055, -921, -967, -966, -966, -967, -961, -984, -977, -1021, -971, -974, -1021, -976, -971, -977, -984, -927, -1435, -1491, -1481, -1488, -1479, -1486, -1477, -1535, -1477, -1480, -1480, -1477, -1475, -1494, -1491, -1437};
    /**
     * Null until ensureStash builds it, and it stays null while StashSupport reports the stash as
     * disabled.
     */
    public FileStash stash;
    public final EventQueue eventQueue;
    public final CacheSource cacheSource;
    public final WallClock wallClock;
    public final StashManager stashManager;
    public final Map entries;
    public final Map index;
    public final EventQueueHandler queueHandler;

    // Decodes an XOR-masked string from ENCODED.
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    // Lazily builds the file stash backing this cache.
    public static final void ensureStash(StashCache cache) {
        // Locking on the cache makes concurrent callers build at most one stash; once it is set,
        // later calls do nothing.
        synchronized (cache) {
            if (cache.stash == null && !StashSupport.isDisabled()) {
                StashManager stashManager = cache.stashManager;
                CacheConfig cacheConfig = CacheConfigs.getCacheConfig(113);
                CacheExpiry cacheExpiry = new CacheExpiry(259200L, false);
                StashBuilder stashBuilder = new StashBuilder();
                stashBuilder.name = decode(0, 26, -3201);
                stashBuilder.parent = null;
                stashBuilder.evictor = CacheEvictor.DEFAULT;
                stashBuilder.config = cacheConfig;
                stashBuilder.expiry = cacheExpiry;
                // These values are read after the shown assignments, so whatever the StashBuilder
                // constructor left in them decides the branches below.
                boolean timed = stashBuilder.timed;
                boolean legacy = stashBuilder.legacy;
                List list = stashBuilder.plugins;
                String str = stashBuilder.scope;
                EffectConfig effectConfig = new EffectConfig(stashBuilder.name);
                effectConfig.add(stashBuilder.evictor);
                // The descriptor joins the config, the expiry, a masked label and the stash name.
                // It goes into the same effect config as the evictor.
                StoreDescriptor descriptor = new StoreDescriptor(stashBuilder.config, stashBuilder.expiry, decode(26, 31, -277), stashBuilder.name);
                descriptor.extras = ListUtils.ofNullable(null);
                effectConfig.add(descriptor);
                ComponentFactory componentFactory = stashManager.storage;
                ParamsBuilder paramsBuilder = new ParamsBuilder(0);
                // The scope parameter is added only for a non-null scope, and the params map is
                // created only when something goes into it.
                if (str != null) {
                    String key = decode(31, 41, -8325);
                    Map map = paramsBuilder.params;
                    if (map == null) {
                        map = CollectionUtils.newMap();
                        paramsBuilder.params = map;
                    }
                    map.put(key, str);
                }
                // The file location comes from the params and id 113, the same id used for the
                // config.
                File file = componentFactory.getFile(new Params(paramsBuilder), 113);
                ExecutorHost executorHost = stashManager.executorHost;
                FileStash fileStash = new DiskStash(executorHost, file);
                // A timed stash is wrapped in a ClockedStash on the realtime-since-boot clock and
                // scheduled on the background executor. The wrapper then takes the DiskStash's
                // place for all later steps.
                if (timed) {
                    ClockedStash clockedStash = new ClockedStash(RealtimeSinceBootClock.A00, fileStash);
                    StashExecutor.executeTask(stashManager, clockedStash, ((ExecutorRegistry) executorHost).getExecutor(ExecutorKind.BACKGROUND), 45);
                    fileStash = clockedStash;
                }
                if (legacy) {
                    throw Errors.notImplemented();
                }
                List emptyList = Collections.emptyList();
                // Collections.emptyList() adds nothing, so this branch runs only when the
                // builder's plugin list is non-empty.
                if ((list != null && !list.isEmpty()) || !emptyList.isEmpty()) {
                    ArrayList allPlugins = Factories.newArrayList();
                    if (list != null) {
                        allPlugins.addAll(list);
                    }
                    allPlugins.addAll(emptyList);
                    ArrayList arrayList = Factories.newArrayList();
                    Iterator it = allPlugins.iterator();
                    if (it.hasNext()) {
                        it.next();
                        throw Factories.newRuntimeException(decode(41, 49, -618));
                    }
                    fileStash = new PluginStash(fileStash, arrayList);
                }
                // The stash field is set only after the config is attached and the registry entry
                // is made, so a non-null stash has been fully set up.
                StashManager.attachConfig(fileStash, effectConfig);
                StashRegistry.register(componentFactory.config, effectConfig, file);
                cache.stash = fileStash;
            }
        }
    }

    public String getDebugSummary() {
        String summary;
        Map map = this.entries;
        // Iterating a Collections.synchronizedMap's views needs the map's own lock, which this
        // block holds while it walks entries. For example, with 2 keys whose inner maps hold 3 and
        // 1 groups, the second count is 4 and the third is the sum of all those groups' item
        // lists.
        synchronized (map) {
            StringBuilder builder = Factories.newStringBuilder();
            int size = map.keySet().size();
            builder.append(decode(49, 69, -7086));
            builder.append(size);
            builder.append(decode(69, 81, -1060));
            Iterator groups = CollectionUtils.valuesIterator(map);
            int groupCount = 0;
            while (groups.hasNext()) {
                groupCount += ((Map) groups.next()).size();
            }
            builder.append(groupCount);
            builder.append(decode(81, 98, -932));
            Iterator outer = CollectionUtils.valuesIterator(map);
            int itemCount = 0;
            while (outer.hasNext()) {
                Iterator inner = CollectionUtils.valuesIterator((Map) outer.next());
                int groupItems = 0;
                while (inner.hasNext()) {
                    groupItems += ((EntryGroup) inner.next()).items.size();
                }
                itemCount += groupItems;
            }
            builder.append(itemCount);
            builder.append(decode(98, 114, -1442));
            // index is a separate synchronized map, so its size is taken under its own lock, not
            // under entries' lock.
            summary = CollectionUtils.appendAndBuild(builder, this.index.size());
        }
        return summary;
    }

    public void clearCaches(ClearReason reason, boolean z) {
        // reason and z do not affect what happens: both maps are emptied, and the stash and its
        // files are left as they are.
        this.entries.clear();
        this.index.clear();
    }

    public StashCache(StashManager stashManager) {
        super((CacheRegistry) ServiceLocator.get(33351));
        CoreUtils.checkNotNull(stashManager, 1);
        this.stashManager = stashManager;
        this.cacheSource = CacheSources.get(98372);
        this.wallClock = CommonUtils.getWallClock();
        this.eventQueue = CommonUtils.getEventQueue();
        // Both maps are wrapped with Collections.synchronizedMap, so single calls such as put,
        // clear and size lock on the map.
        Map synchronizedMap = Collections.synchronizedMap(CollectionUtils.newHashMap());
        CoreUtils.checkValueNotNull(synchronizedMap);
        this.entries = synchronizedMap;
        Map synchronizedMap2 = Collections.synchronizedMap(CollectionUtils.newHashMap());
        CoreUtils.checkValueNotNull(synchronizedMap2);
        this.index = synchronizedMap2;
        this.queueHandler = new EventQueueHandler(this.eventQueue);
        // Called last, after every field has been assigned.
        registerCache();
    }

    public static final LookupResult toResult(CachedItem item, LookupRequest request, long timestamp) {
        // A verdict of 0 gives no result. A verdict of 1 gives a LookupResult whose flag is true,
        // and any other value gives one whose flag is false.
        int ordinal = Lookup.evaluate(item, request, timestamp).intValue();
        if (ordinal == 0) {
            return null;
        }
        boolean z = false;
        if (ordinal == 1) {
            z = true;
        }
        return new LookupResult(item.key, z);
    }
}
