/*
 * Keeps, per TrackType, the registered effect payloads and the named links that point at them, and
 * rejects duplicate names and keys. addEffect stores a payload at the next integer index for its
 * track and records that payload's key-to-index entry in a per-track map. register records a named
 * PendingLink and hands the effect the track's key-to-index map as nameIndex. Both check names
 * through CacheConfig.isDuplicate against the link and payload maps, and unregister drops the
 * track from all four maps.
 */
package app.media;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EffectRegistry {
    /**
     * Track type to the list of PendingLinks, in register order.
     */
    public HashMap pendingLinks;
    /**
     * Track type to a map from name to PendingLink.
     */
    public HashMap linksByName;
    /**
     * Track type to a map from payload key to its integer index.
     */
    public HashMap indexByName;
    /**
     * Track type to a map from integer index to SerializedPayload.
     */
    public HashMap resourcesByIndex;

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedStrings[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public EffectRegistry() {
        this.pendingLinks = CollectionFactory.newHashMap();
        this.indexByName = CollectionFactory.newHashMap();
        this.resourcesByIndex = CollectionFactory.newHashMap();
        this.linksByName = CollectionFactory.newHashMap();
    }

    public static void register(final MediaListener mediaListener, final TrackType trackType, final EffectRegistry effectTable, final MediaEffect effect, final String s) {
        // Takes the track's key-to-index map, or null when addEffect has not yet run for the
        // track. addEffect later adds to this same map object, so keys added afterwards are
        // visible through it.
        effect.nameIndex = (Map) effectTable.indexByName.get(trackType);
        final PendingLink effectMetadata = new PendingLink(mediaListener, effect);
        final HashMap namedEffects = effectTable.linksByName;
        Map value;
        if (namedEffects.containsKey(trackType)) {
            value = MapFactory.getValue(trackType, namedEffects);
        } else {
            value = CollectionFactory.newMap();
        }
        if (CacheConfig.isDuplicate(trackType, s, namedEffects, effectTable.resourcesByIndex)) {
            throw BuilderUtil.newException(decodeString(10, 25, -3608), SharedHelpers.newBuilder().append(decodeString(0, 10, -7270)).append(s));
        }
        // Throws NullPointerException if the name map stored for the track is null.
        value.getClass();
        value.put(s, effectMetadata);
        ((Map) namedEffects).put(trackType, value);
        final HashMap pendingLinks = effectTable.pendingLinks;
        List value2 = SharedHelpers.newList();
        // Appends the link to the track's existing list, or to a new list when the track has none,
        // then stores the list back.
        if (!pendingLinks.containsKey(trackType) || (value2 = MapFactory.getList(trackType, pendingLinks)) != null) {
            value2.add(effectMetadata);
        }
        pendingLinks.put(trackType, value2);
    }

    public void unregister(final TrackType trackType) {
        this.resourcesByIndex.remove(trackType);
        this.pendingLinks.remove(trackType);
        this.indexByName.remove(trackType);
        this.linksByName.remove(trackType);
    }

    public void addEffect(final SerializedPayload effectResources) {
        // A payload with no items is rejected by MediaChecks.require before anything is stored.
        MediaChecks.require(ErrorHandler.hasItems(ArrayFactory.copyList(effectResources.items)), null);
        final TrackType mode = effectResources.mode;
        final Iterator iterator = Iterators.from(effectResources.namedEntries.keySet());
        while (iterator.hasNext()) {
            final String s = CollectionFactory.nextString(iterator);
            if (CacheConfig.isDuplicate(mode, s, this.linksByName, this.resourcesByIndex)) {
                throw BuilderUtil.newException(decodeString(68, 83, -5366), SharedHelpers.newBuilder().append(decodeString(25, 35, -3966)).append(s).append(decodeString(35, 52, -1745)).append(mode).append(decodeString(52, 68, -8955)).append(effectResources.key));
            }
        }
        Map orderedResources = MapFactory.getValue(mode, this.resourcesByIndex);
        // The new index is the track's current payload count: with indices 0 and 1 already stored,
        // the payload goes in at 2.
        int i = (orderedResources != null) ? orderedResources.size() : 0;
        if (orderedResources == null) {
            orderedResources = CollectionFactory.newHashMap();
        }
        final String key = effectResources.key;
        // A payload whose key is already stored for the track is rejected, so each key maps to one
        // index.
        for (final SerializedPayload serializedPayload : (Collection<SerializedPayload>) orderedResources.values()) {
            if (key.equals(serializedPayload.key)) {
                throw BuilderUtil.newException(decodeString(111, 126, -7988), SharedHelpers.newBuilder().append(decodeString(83, 94, -7176)).append(key).append(decodeString(94, 111, -8459)).append(mode));
            }
        }
        final Map orderedResources2 = orderedResources;
        final Integer value = i;
        orderedResources2.put(value, effectResources);
        ((Map) this.resourcesByIndex).put(mode, orderedResources);
        Map value2 = MapFactory.getValue(mode, this.indexByName);
        if (value2 == null) {
            value2 = CollectionFactory.newHashMap();
        }
        value2.put(key, value);
        ((Map) this.indexByName).put(mode, value2);
        // Each extra link's effect gets this track's key-to-index map, the same object that is
        // stored in indexByName.
        final Iterator iterator3 = effectResources.extras.iterator();
        while (iterator3.hasNext()) {
            ((MediaEffect) ((PendingLink) iterator3.next()).effect).nameIndex = value2;
        }
    }

    private static short[] encodedStrings = {-7201, -7172, -7172, -7169, -7175, -7186, -7238, -7181, -7170, -7238, -3640, -3703, -3708, -3686, -3699, -3703, -3700, -3695, -3640, -3699, -3696, -3711, -3685, -3684, -3685, -3897, -3868, -3868, -3865, -3871, -3850, -3934, -3861, -3866, -3934, -1777, -1704, -1722, -1701, -1721, -1777, -1701, -1699, -1714, -1716, -1724, -1777, -1701, -1706, -1697, -1718, -1777, -8923, -8860, -8853, -8863, -8923, -8847, -8841, -8860, -8858, -8850, -8923, -8853, -8860, -8856, -8864, -8923, -5334, -5269, -5274, -5256, -5265, -5269, -5266, -5261, -5334, -5265, -5262, -5277, -5255, -5250, -5255, -7252, -7286, -7271, -7269, -7277, -7208, -7242, -7271, -7275, -7267, -7208, -8491, -8574, -8548, -8575, -8547, -8491, -8575, -8569, -8556, -8554, -8546, -8491, -8575, -8564, -8571, -8560, -8491, -7956, -8019, -8032, -8002, -8023, -8019, -8024, -8011, -7956, -8023, -8012, -8027, -8001, -8008, -8001};
}
