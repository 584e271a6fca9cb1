/*
 * Records which item ids have had a reference taken in an ItemCache, so every acquire must be
 * matched by one release, and releaseAll can drop whatever is still held. acquire adds the id to
 * pendingIds and a reference in the cache, and optionally loads the item's page from the
 * DataStore. release removes the id and the reference, and optionally asks the DataStore to
 * release the item once its count in the cache is gone or at most zero. Both throw exceptions
 * built by SharedHelpers.illegalState when an id is acquired twice or released without being held.
 */
package app.media;

import java.util.Iterator;
import java.util.Set;

/** Tracks item ids registered with an {@link ItemCache} and releases their references. */
public final class ItemIdTracker {
  public final ItemCache itemCache;
  public final ListItemBinder scheduler;
  public final Object owner;
  /**
   * Holds the ids currently taken through this tracker; because it is a set, the results of add
   * and remove double as the duplicate and missing checks in acquire and release.
   */
  public final Set<Long> pendingIds;

  public ItemIdTracker(ItemCache itemCache, ListItemBinder scheduler, Object owner) {
    this.scheduler = scheduler;
    this.itemCache = itemCache;
    this.owner = owner;
    this.pendingIds = MediaChecks.newSet();
  }

  /**
   * Drops one cache reference per held id and then empties the set, so a later acquire of the same
   * id succeeds again; unlike release with shouldRelease, it never calls into the DataStore.
   */
  public final void releaseAll() {
    Iterator<Long> iterator = pendingIds.iterator();
    while (iterator.hasNext()) {
      long itemId = MediaChecks.toLong(iterator.next());
      ItemCache.removeReference(itemCache, itemId);
    }
    pendingIds.clear();
  }

  // When shouldPin is set, the item's page is loaded if the item is not yet present.
  public final void acquire(long itemId, boolean shouldPin) {
    // Set.add returns false when the id is already held, so a second acquire without a release
    // throws before any reference is taken.
    if (!pendingIds.add(itemId)) {
      throw SharedHelpers.illegalState(decode(24, 73, -6822));
    } else {
      if (shouldPin) {
        ItemCache.addReference(itemCache, itemId);
        DataStore dataStore = itemCache.dataStore;
        // The page is located through indexTable.pageIndex and loaded only when the DataStore has
        // no media for this id; an item already in itemIdToMedia needs no load.
        if (dataStore.itemIdToMedia.get(itemId) == null) {
          IndexTable indexTable = dataStore.indexTable;
          if (indexTable == null) {
            throw SharedHelpers.illegalState(decode(0, 24, -1366));
          } else {
            int index =
                SharedHelpers.toInt(indexTable.pageIndex.find(LookupKeys.defaultKey(), itemId));
            // indexTable is read from the DataStore again after the lookup and checked for null a
            // second time before pages is indexed, with the same error as the first check.
            indexTable = dataStore.indexTable;
            if (indexTable == null) {
              throw SharedHelpers.illegalState(decode(0, 24, -1366));
            } else {
              dataStore.loadPage(indexTable.pages[index]);
            }
          }
        }
      } else {
        ItemCache.addReference(itemCache, itemId);
      }
    }
  }

  public final void release(long itemId, boolean shouldRelease) {
    if (!pendingIds.remove(itemId)) {
      throw SharedHelpers.illegalState(decode(73, 124, -9292));
    } else {
      if (shouldRelease) {
        boolean wasPinned;
        Number pinCount;
        // With ref counting off there is no count to inspect, so the item is treated as pinned,
        // but the DataStore release below still requires refCountingEnabled.
        if (itemCache.refCountingEnabled) {
          pinCount = (Number) itemCache.refCounts.get(itemId);
          wasPinned = pinCount != null && pinCount.intValue() > 0;
        } else {
          wasPinned = true;
        }

        ItemCache.removeReference(itemCache, itemId);
        // The item is freed only if it had a positive count before removeReference and has none,
        // or one at most zero, afterwards. Example: a count of 1 before and null or 0 after calls
        // releaseItem; a count of 1 before and still 1 after does not.
        if (wasPinned && itemCache.refCountingEnabled) {
          pinCount = (Number) itemCache.refCounts.get(itemId);
          if (pinCount == null || pinCount.intValue() <= 0) {
            DataStore dataStore = itemCache.dataStore;
            dataStore.releaseItem(itemId);
          }
        }
      } else {
        ItemCache.removeReference(itemCache, itemId);
      }
    }
  }

  private static short[] encodedStrings =
      new short[] {
        -1288, -1329, -1317, -1313, -1341, -1320, -1329, -1330, -1398, -1316, -1333, -1338, -1313,
            -1329, -1398, -1315, -1333, -1319, -1398, -1340, -1313, -1338, -1338, -1404, -6887,
            -6853, -6860, -6860, -6859, -6866, -6790, -6853, -6855, -6869, -6865, -6861, -6872,
            -6849, -6790, -6866, -6862, -6849, -6790, -6871, -6853, -6857, -6849, -6790, -6872,
            -6849, -6852, -6849, -6872, -6849, -6860, -6855, -6849, -6790, -6857, -6859, -6872,
            -6849, -6790, -6866, -6862, -6853, -6860, -6790, -6859, -6860, -6855, -6849, -6796,
            -9248, -9274, -9267, -9251, -9254, -9261, -9324, -9280, -9253, -9324, -9274, -9263,
            -9256, -9263, -9259, -9273, -9263, -9324, -9259, -9324, -9274, -9263, -9262, -9263,
            -9274, -9263, -9254, -9257, -9263, -9324, -9280, -9252, -9259, -9280, -9324, -9277,
            -9259, -9273, -9254, -9325, -9280, -9324, -9259, -9257, -9275, -9279, -9251, -9274,
            -9263, -9264, -9318
      };

  // Decodes a slice of encodedStrings by XOR with the given key.
  private static String decode(int start, int end, int key) {
    StringBuilder builder = new StringBuilder(end - start);

    for (int i = 0; i < end - start; ++i) {
      builder.append((char) (encodedStrings[start + i] ^ key));
    }

    return builder.toString();
  }
}
