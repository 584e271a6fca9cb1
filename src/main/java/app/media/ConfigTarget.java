/*
 * Holds the configuration and slider state of a live editing player and pushes value updates to
 * it. Every working method casts this instance to LiveEditingPlayer, so a subclass of any other
 * type fails with ClassCastException. applyConfig and applySliders convert incoming value maps and
 * build an update object that either runs at once on the caller's thread or is launched on the
 * player's dispatcher when settings ask for async application. notifyKey completes the player's
 * pending cache entry with the active key and then clears the key, and state events go to the
 * observers held in a copy-on-write list.
 */
package app.media;

import com.facebook.commonavatarliveediting.leplayer.ale.AleLiveEditingPlayer$updateBlendWeightsForConfig$1;
import com.facebook.commonavatarliveediting.leplayer.ale.AleLiveEditingPlayer$updateSliderValue$1;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ConfigTarget {
    private static short[] ENCODED;
    public PlayerSettings settings;
    public ConfigDescriptor currentConfig;
    public String activeKey;
    public String lastKey;
    public Map listeners;
    public Map baseValues;
    /**
     * Volatile so a write on one thread is seen by readers on another without taking lock.
     */
    public volatile boolean isReady;
    public final PlayerHost host;
    public final Object lock;
    public Map cachedValues;
    public Map blendWeights;
    public Map cachedWeights;
    /**
     * Copy-on-write so notifyObservers can iterate while other threads add or remove entries; each
     * element must be an ObserverEntry whose target is a StateListener.
     */
    public final CopyOnWriteArrayList observers;

    /**
     * Does nothing while no key is active; the key is read into a local first, so KeyResult gets
     * the value seen on entry.
     */
    public final void notifyKey() {
        String str = this.activeKey;
        if (str != null) {
            LiveEditingPlayer player = (LiveEditingPlayer) this;
            StringBuilder builder = StringBuilders.newBuilder().append(decode(0, 17, -6937)).append(str);
            MediaLogger.logDebug(decode(39, 56, -9243), StringBuilders.appendString(decode(17, 39, -946), builder));
            MediaLogger.logDebug(player.tag, decode(56, 103, -1650));
            synchronized (player.lock) {
                // Completing the pending entry and clearing the key happen inside one synchronized
                // block, so no other holder of the lock runs between them; with no pending entry
                // the key is still cleared.
                CacheEntry2 entry = LiveEditingPlayer.currentEntry(player);
                if (entry != null) {
                    MediaLogger.logDebug(decode(103, 118, -7860), decode(118, 133, -636));
                    CacheEntry2.complete(entry, new KeyResult(str));
                }
                player.clearKey();
            }
        }
    }

    public final void clearKey() {
        String tag = decode(133, 150, -4671);
        StringBuilder builder = StringBuilders.newBuilder().append(decode(150, 167, -3214)).append(this.activeKey);
        MediaLogger.logDebug(tag, StringBuilders.appendString(decode(167, 180, -3667), builder));
        synchronized (this.lock) {
            MediaLogger.logDebug(tag, decode(180, 213, -7105));
            this.activeKey = null;
        }
    }

    /**
     * Iterates a snapshot of the list, so listeners added or removed during delivery are not
     * reached in this pass; a listener that throws stops delivery to the rest.
     */
    public final void notifyObservers(StateEvent2 stateEvent) {
        Iterator it = this.observers.iterator();
        while (it.hasNext()) {
            ((StateListener) ((ObserverEntry) it.next()).target).onStateEvent(stateEvent);
        }
    }

    /**
     * In batched mode the converted values are merged into blendWeights and nothing is dispatched,
     * and the duplicate check below does not apply. normalizeValues counts as false when settings
     * is null.
     */
    public void applyConfig(String str, Map map) {
        final LiveEditingPlayer player = (LiveEditingPlayer) this;
        SharedChecks.checkParam(map, 1);
        if (player.isBatched) {
            Map weights = player.blendWeights;
            PlayerSettings playerSettings = player.settings;
            player.blendWeights = MapBuilders.merge(weights, LiveEditingPlayer.convertValues(map, playerSettings != null ? playerSettings.normalizeValues : false));
            return;
        }
        // An empty map or one equal to the last applied map is dropped; lastConfig is set before
        // dispatch, so an identical call that follows at once is skipped even if an async update
        // has not run yet.
        if (SharedChecks.areEqual(player.lastConfig, map) || map.isEmpty()) {
            return;
        }
        player.lastConfig = map;
        MediaLogger.logDebug(player.tag, StringBuilders.appendObject(map, decode(213, 235, -6150), StringBuilders.newBuilder()));
        final ConfigUpdate update = new ConfigUpdate(player, str, map);
        PlayerSettings playerSettings = player.settings;
        // With applyAsync the update is launched on player.dispatcher within player.scope;
        // otherwise, including when settings is null, it runs before this method returns.
        if (playerSettings != null && playerSettings.applyAsync) {
            ArrayFactory.launch(player.dispatcher, new AleLiveEditingPlayer$updateBlendWeightsForConfig$1(null, update), player.scope);
        } else {
            update.invoke();
        }
    }

    /**
     * Unlike applyConfig there is no batching or duplicate check, so each call produces an update.
     */
    public void applySliders(Map map) {
        final LiveEditingPlayer player = (LiveEditingPlayer) this;
        SharedChecks.checkParam(map, 0);
        Map map2 = player.baseValues;
        // Keeps only the base values whose keys the incoming map also carries, e.g. baseValues {a,
        // b} with incoming {a} keeps the base entry for a, and then merges the converted incoming
        // values over that.
        LinkedHashMap newLinkedHashMap = CollectionFactory.newLinkedHashMap();
        if (map2 != null) {
            Iterator iterator = CollectionFactory.entryIterator(map2);
            while (iterator.hasNext()) {
                Map.Entry entry = CollectionFactory.nextEntry(iterator);
                if (map.containsKey(entry.getKey())) {
                    ArrayStore.putEntry(entry, newLinkedHashMap);
                }
            }
        }
        PlayerSettings playerSettings = player.settings;
        LinkedHashMap merge = MapBuilders.merge(newLinkedHashMap, LiveEditingPlayer.convertValues(map, playerSettings != null ? playerSettings.normalizeValues : false));
        MediaLogger.logDebug(player.tag, StringBuilders.appendObject(merge, decode(235, 280, -6409), StringBuilders.newBuilder()));
        final UpdateKind kind = UpdateKind.SLIDER;
        final SliderUpdate update = new SliderUpdate(kind, player, merge);
        PlayerSettings playerSettings2 = player.settings;
        if (playerSettings2 != null && playerSettings2.applyAsync) {
            ArrayFactory.launch(player.dispatcher, new AleLiveEditingPlayer$updateSliderValue$1(null, update), player.scope);
        } else {
            update.invoke();
        }
    }

    /**
     * The host's target is cleared before detach, so the host no longer points at this object
     * while it detaches; the cast assumes the host is a PlayerHostImpl.
     */
    public void release() {
        PlayerHost playerHost = this.host;
        ((PlayerHostImpl) playerHost).target = null;
        playerHost.detach();
    }

    /**
     * Builds a string of i2 - i characters by XORing each table entry from index i up to, not
     * including, i2 with i3 and keeping the low 16 bits, e.g. decode(0, 17, k) yields 17
     * characters.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (ENCODED[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * settings, configs, keys, listeners and baseValues start null and isReady false.
     */
    public ConfigTarget(PlayerHost playerHost) {
        this.host = playerHost;
        this.lock = CollectionFactory.newLock();
        this.cachedValues = MapBuilders.newMap();
        this.blendWeights = MapBuilders.newMap();
        this.cachedWeights = MapBuilders.newMap();
        this.observers = new CopyOnWriteArrayList();
    }

    static {
        ENCODED = new short[]{-6987, -7038, -7018, -7022, -7038, -7020, -7021, -6969, -7024, -7026, -7021, -7025,
                -6969, -7026, -7037, -6947, -6969, -914, -985, -963, -914, -991, -992, -983, -991, -985, -992, -983, -926,
                -914, -979, -977, -992, -979, -981, -990, -914, -985, -966, -9303, -9332, -9325, -9344, -9312, -9343, -9332,
                -9327, -9332, -9333, -9342, -9291, -9335, -9340, -9316, -9344, -9321, -1579, -1555, -1553, -1568, -1555,
                -1557, -1566, -1591, -1557, -1568, -1557, -1540, -1553, -1542, -1561, -1567, -1568, -1581, -1618, -1555,
                -1553, -1568, -1555, -1557, -1566, -1566, -1561, -1568, -1559, -1618, -1553, -1544, -1553, -1542, -1553,
                -1540, -1618, -1559, -1557, -1568, -1557, -1540, -1553, -1542, -1561, -1567, -1568, -7923, -7904, -7895,
                -7908, -7874, -7901, -7878, -7899, -7896, -7895, -7874, -7931, -7903, -7876, -7904, -545, -537, -539, -534,
                -537, -543, -536, -554, -543, -523, -527, -543, -521, -528, -551, -4723, -4696, -4681, -4700, -4732, -4699,
                -4696, -4683, -4696, -4689, -4698, -4719, -4691, -4704, -4680, -4700, -4685, -3296, -3305, -3325, -3321,
                -3305, -3327, -3322, -3246, -3323, -3301, -3322, -3302, -3246, -3301, -3306, -3256, -3246, -3699, -3644,
                -3618, -3699, -3634, -3646, -3648, -3619, -3647, -3640, -3623, -3640, -3639, -7061, -7081, -7078, -7091,
                -7078, -7137, -7074, -7091, -7078, -7137, -7087, -7088, -7137, -7088, -7087, -7080, -7088, -7082, -7087,
                -7080, -7137, -7091, -7078, -7090, -7094, -7078, -7092, -7093, -7092, -7137, -7098, -7078, -7093, -6239,
                -6225, -6262, -6242, -6245, -6258, -6241, -6216, -6250, -6241, -6252, -6242, -6227, -6241, -6253, -6243,
                -6254, -6258, -6263, -6233, -6208, -6182, -6526, -6521, -6509, -6506, -6525, -6510, -6492, -6501, -6498,
                -6509, -6510, -6523, -6495, -6506, -6501, -6526, -6510, -6437, -6441, -6508, -6504, -6503, -6511, -6498,
                -6512, -6470, -6506, -6521, -6496, -6498, -6525, -6497, -6479, -6501, -6504, -6506, -6525, -6491, -6506,
                -6503, -6512, -6510, -6524, -6451, -6441};
    }
}
