/*
 * Compares two CacheConfig objects. The primary track maps must pass MediaChecks.isSame and show
 * no difference through CacheConfig.hasDifference, and then the secondary track maps are compared
 * entry by entry on their payload fields.
 */
package app.media;

import java.util.AbstractMap;
import java.util.Iterator;

public abstract class MapsEqualityChecker {
  public static boolean areEqual(CacheConfig cacheConfig, CacheConfig otherConfig) {
    TrackType mainTrackType = TrackType.PRIMARY;
    boolean differs;
    if (!MediaChecks.isSame(
        cacheConfig.getMap(mainTrackType), otherConfig.getMap(mainTrackType))) {
      differs = true;
    } else {
      differs = CacheConfig.hasDifference(mainTrackType, cacheConfig, otherConfig);
    }
    if (differs) {
      return false;
    }
    TrackType trackType = TrackType.SECONDARY;
    AbstractMap map = cacheConfig.getMap(trackType);
    AbstractMap otherMap = otherConfig.getMap(trackType);
    // Two null secondary maps count as equal; one null map or unequal sizes means not equal.
    if (map == null) {
      return otherMap == null;
    } else if (otherMap == null || map.size() != otherMap.size()) {
      return false;
    }
    Iterator keys = ArrayBuilder.keyIterator(map);
    while (keys.hasNext()) {
      Object next = keys.next();
      SerializedPayload cachedPayload = (SerializedPayload) map.get(next);
      SerializedPayload cachedPayload2 = (SerializedPayload) otherMap.get(next);
      // Equal sizes plus every key found in the other map means identical key sets. A null payload
      // on either side fails, and the arrays are compared element-wise through lists rather than
      // by reference.
      if (cachedPayload == null
          || cachedPayload2 == null
          || !cachedPayload.key.equals(cachedPayload2.key)
          || !ArrayFactory.toList(cachedPayload.items)
          .equals(ArrayFactory.toList(cachedPayload2.items))
          || !ArrayFactory.toList(cachedPayload.sortedBeta)
          .equals(ArrayFactory.toList(cachedPayload2.sortedBeta))
          || !cachedPayload.mode.equals(cachedPayload2.mode)
          || cachedPayload.timestamp != cachedPayload2.timestamp) {
        return false;
      }
    }
    return true;
  }
}
