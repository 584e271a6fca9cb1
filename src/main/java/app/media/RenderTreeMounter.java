/*
 * Decides which items of a rendered tree are mounted, based on the visible rectangle.
 * onBoundsChanged either walks every item through updateItemMount, or, when only the vertical
 * position changed, moves two cursors over lists sorted by top and by bottom and acquires or
 * releases just the items that cross an edge. updateRangeIndices sets those cursors with binary
 * searches. The bind, unbind and unmount callbacks keep the root id 0 acquired and record bound
 * content, which is dispatched again after each incremental pass. Per-host state lives in the
 * GroupState owner of the ItemIdTracker.
 */
package app.media;

import android.graphics.Rect;

import com.facebook.rendercore.RenderTreeNode;

import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class RenderTreeMounter extends ListItemBinder implements VisibleAreaExtension, ItemMountListener {
    /**
     * Table read only by decode for trace section names and the message of the missing-item
     * exception.
     */
    private static short[] ENCODED = {-5274, -5311, -5300, -5283, -5302, -5310, -5302, -5311, -5285, -5298, -5309, -5278, -5312, -5286, -5311, -5285, -5270, -5289, -5285, -5302, -5311, -5284, -5306, -5312, -5311, -5375, -5283, -5302, -5300, -5286, -5283, -5284, -5306, -5287, -5302, -5309, -5290, -5279, -5312, -5285, -5306, -5303, -5290, -7185, -7224, -7227, -7212, -7229, -7221, -7229, -7224, -7214, -7225, -7222, -7189, -7223, -7213, -7224, -7214, -7197, -7202, -7214, -7229, -7224, -7211, -7217, -7223, -7224, -7288, -7228, -7229, -7232, -7223, -7212, -7229, -7189, -7223, -7213, -7224, -7214, -7185, -7214, -7229, -7221, -3200, -3142, -3141, -3137, -3142, -3141, -3089, -3144, -3162, -3141, -3161, -3089, -3162, -3157, -3086, -613, -555, -556, -561, -613, -547, -556, -562, -555, -545, -619, 3558, 3521, 3532, 3549, 3530, 3522, 3530, 3521, 3547, 3534, 3523, 3554, 3520, 3546, 3521, 3547, 3562, 3543, 3547, 3530, 3521, 3548, 3526, 3520, 3521, 3457, 3520, 3521, 3577, 3526, 3548, 3526, 3533, 3523, 3530, 3565, 3520, 3546, 3521, 3531, 3548, 3564, 3527, 3534, 3521, 3528, 3530, 3531, 2603, 2622, 2601, 2621, 2612, 2601, 2614, 2578, 2613, 2616, 2601, 2622, 2614, 2622, 2613, 2607, 2618, 2615, 2582, 2612, 2606, 2613, 2607};
    public static final RenderTreeMounter DEFAULT_INSTANCE = new RenderTreeMounter(0);
    public static final RenderTreeMounter ALTERNATE_INSTANCE = new RenderTreeMounter(0);

    public RenderTreeMounter() {
    }

    public RenderTreeMounter(int mode) {
    }

    /**
     * Expects ItemKey elements and returns the key's own bounds object rather than a copy.
     */
    public static Rect getRectAt(AbstractList rangeList, int position) {
        return ((ItemKey) rangeList.get(position)).bounds;
    }

    /**
     * An item stays mounted if its content is a Subview that still has mounted children, if its
     * bounds intersect the visible area, if its id is 0, or if it is flagged keepMounted;
     * otherwise it is released. Acquire and release fire only on a change, so repeated calls are
     * harmless. Example: visible 0,0 to 100,100 against bounds 0,150 to 100,250 do not intersect,
     * so an acquired non-root item is released.
     */
    public static void updateItemMount(Rect currentVisibleArea, ItemIdTracker manager, ItemKey range, boolean isMountDynamicValue) {
        long frameId = range.id;
        MountedItem imageData = (MountedItem) manager.itemCache.host.tree.findItem(frameId);
        Object content = imageData != null ? imageData.content : null;
        boolean isContentVisible = (content instanceof Subview) && ((Subview) content).getMountItemCount() > 0;
        boolean shouldMountItem = isContentVisible || Rect.intersects(currentVisibleArea, range.bounds) || frameId == 0 || range.keepMounted;
        boolean isFrameAcquired = ListItemBinder.containsFrame(manager, frameId);
        if (shouldMountItem) {
            if (!isFrameAcquired) {
                manager.acquire(frameId, isMountDynamicValue);
            }
        } else if (isFrameAcquired) {
            manager.release(frameId, isMountDynamicValue);
        }
    }

    /**
     * Sets topSortedIndex to the count of items whose top is above the visible bottom, and
     * bottomSortedIndex to the count whose bottom is at or above the visible top. Nothing changes
     * for an empty area or a missing resolver. Example: tops 0, 100, 200 with bottom 150 give 2;
     * bottoms 50, 150, 250 with top 100 give 1.
     */
    public static void updateRangeIndices(Rect currentVisibleArea, GroupState state) {
        if (!currentVisibleArea.isEmpty()) {
            LayoutResolver delegate = state.resolver;
            if (delegate != null) {
                ArrayList mountRangeIdsSortedByTop = delegate.itemsSortedByTop;
                ArrayList unmountRangeIdsSortedByBottom = delegate.itemsSortedByBottom;
                int size = delegate.itemsById.size();
                int bottom = currentVisibleArea.bottom;
                int high = size - 1;
                // high2 keeps size minus 1 for the second search, because the first search shrinks
                // high.
                int high2 = high;
                // Binary search for the first item whose top is not above the visible bottom.
                int low = 0;
                int mid;
                while (true) {
                    if (low > high) {
                        // Reached when every top in the sorted list lies above bottom, so the
                        // cursor goes past the last item.
                        mid = size;
                        break;
                    }
                    mid = (high - low) / 2 + low;
                    if (bottom > getRectAt(mountRangeIdsSortedByTop, mid).top) {
                        low = mid + 1;
                        continue;
                    }
                    // Stops at the first index whose top is at or below bottom: it moves left
                    // while the previous item also qualifies, and index 0 qualifies with no
                    // predecessor.
                    if (mid > 0) {
                        if (bottom <= getRectAt(mountRangeIdsSortedByTop, mid - 1).top) {
                            high = mid - 1;
                            continue;
                        }
                    } else if (mid == 0) {
                        break;
                    }
                    if (bottom > getRectAt(mountRangeIdsSortedByTop, mid - 1).top) {
                        break;
                    }
                }
                state.topSortedIndex = mid;
                int top = currentVisibleArea.top;
                // Binary search for the first item whose bottom is below the visible top.
                int low2 = 0;
                int mid2;
                while (true) {
                    if (low2 > high2) {
                        // Every item ends at or above top, so the cursor goes past the last item.
                        mid2 = size;
                        break;
                    }
                    mid2 = (high2 - low2) / 2 + low2;
                    if (top >= getRectAt(unmountRangeIdsSortedByBottom, mid2).bottom) {
                        low2 = mid2 + 1;
                        continue;
                    }
                    if (mid2 > 0) {
                        if (top < getRectAt(unmountRangeIdsSortedByBottom, mid2 - 1).bottom) {
                            high2 = mid2 - 1;
                            continue;
                        }
                    } else if (mid2 == 0) {
                        break;
                    }
                    if (top >= getRectAt(unmountRangeIdsSortedByBottom, mid2 - 1).bottom) {
                        break;
                    }
                }
                state.bottomSortedIndex = mid2;
                return;
            }
        }
    }

    /**
     * Must run on the main thread. When the cache defers dispatch, the item is queued in
     * pendingItems instead of being dispatched, and the trace section covers only this choice.
     */
    public static void mountItem(ItemIdTracker manager, Object item) {
        ThreadAssertions.assertMainThread(null);
        ItemCache itemCache = manager.itemCache;
        LogWriter logger = itemCache.logWriter;
        boolean isTraceEnabled = logger.isTracing();
        if (isTraceEnabled) {
            logger.beginSection(decode(0, 43, -5329));
        }
        if (!itemCache.deferDispatch) {
            ViewTreeDispatcher.dispatch(logger, item);
        } else {
            itemCache.pendingItems.add(item);
        }
        if (isTraceEnabled) {
            logger.endSection();
        }
    }

    @Override
    public void unmountNode(RenderTreeNode node, ItemIdTracker manager) {
        LogWriter logger = manager.itemCache.logWriter;
        boolean isTraceEnabled = logger.isTracing();
        if (isTraceEnabled) {
            logger.beginSection(decode(43, 84, -7258));
        }
        long frameId = LayoutFunc.idOf(node);
        GroupState state = (GroupState) manager.owner;
        LayoutResolver resolver = state.resolver;
        if (resolver != null) {
            ItemKey range = (ItemKey) resolver.itemsById.get(frameId);
            if (range == null) {
                StringBuilder sb = SharedHelpers.newBuilder();
                sb.append(decode(84, 99, -3121));
                sb.append(frameId);
                throw ComposeChanges.newException(decode(99, 110, -581), sb);
            }
            updateItemMount(state.lastVisibleRect, manager, range, false);
            if (isTraceEnabled) {
                logger.endSection();
            }
        }
    }

    @Override
    public void onMount(LayoutFunc component, ItemIdTracker itemIdTracker, Object content) {
        // Dispatch happens only for components that report dispatch as enabled.
        if (component.isDispatchEnabled()) {
            mountItem(itemIdTracker, content);
        }
    }

    @Override
    public void onInit(LayoutFunc component, ItemIdTracker itemIdTracker, Object content) {
    }

    @Override
    public void onBind(LayoutFunc component, ItemIdTracker itemIdTracker, Object content) {
        // Root id 0 is acquired here if it is not held yet. Content whose id the resolver tracks
        // is kept in boundItems, so onBoundsChanged can dispatch it again later.
        long frameId = component.getId();
        if (frameId == 0 && !ListItemBinder.containsFrame(itemIdTracker, frameId)) {
            itemIdTracker.acquire(frameId, false);
        }
        GroupState state = (GroupState) itemIdTracker.owner;
        LayoutResolver delegate = state.resolver;
        if (delegate != null && delegate.trackedIds.contains(Long.valueOf(frameId))) {
            state.trackedIds.add(Long.valueOf(frameId));
            state.boundItems.put(Long.valueOf(frameId), content);
        }
    }

    @Override
    public void onUnbind(LayoutFunc component, ItemIdTracker itemIdTracker, Object content) {
        GroupState state = (GroupState) itemIdTracker.owner;
        // onUnbind drops the id from trackedIds as well; onUnmount only forgets the content.
        long frameId = component.getId();
        // boundItems drops the content on unbind; onBind records it again.
        state.trackedIds.remove(Long.valueOf(frameId));
        state.boundItems.remove(Long.valueOf(frameId));
    }

    @Override
    public void onUnmount(LayoutFunc component, ItemIdTracker itemIdTracker, Object content) {
        GroupState state = (GroupState) itemIdTracker.owner;
        // Mirrors onBind: root id 0 is released if it is held, and its bound content is forgotten.
        long frameId = component.getId();
        if (frameId == 0 && ListItemBinder.containsFrame(itemIdTracker, frameId)) {
            itemIdTracker.release(frameId, false);
        }
        state.boundItems.remove(Long.valueOf(frameId));
    }

    @Override
    public boolean isLazyMountEnabled() {
        return false;
    }

    @Override
    public void onBoundsChanged(Rect rect, ItemIdTracker tracker) {
        // Runs on the main thread. Work is skipped when there is no resolver or when both the old
        // and new rectangles are empty. The incremental path needs both rectangles non-empty with
        // equal left and right edges, so only the vertical position changed; any other change
        // walks every item and rebuilds both cursors.
        ThreadAssertions.assertMainThread(null);
        ItemCache deps = tracker.itemCache;
        LogWriter logger = deps.logWriter;
        boolean isTraceEnabled = logger.isTracing();
        if (isTraceEnabled) {
            logger.beginSection(decode(110, 158, 3503));
        }
        GroupState state = (GroupState) tracker.owner;
        if (state.resolver != null && (!rect.isEmpty() || !state.lastVisibleRect.isEmpty())) {
            Rect rect2 = state.lastVisibleRect;
            if (!rect2.isEmpty() && !rect.isEmpty() && rect.left == rect2.left && rect.right == rect2.right) {
                if (state.resolver != null) {
                    boolean isTraceEnabled2 = logger.isTracing();
                    if (isTraceEnabled2) {
                        logger.beginSection(decode(158, 181, 2651));
                    }
                    new TrackerEvent(tracker, 3);
                    new RectEvent(rect, 0);
                    DebugEvents.emit();
                    LayoutResolver delegate2 = state.resolver;
                    AbstractList mountRangeIdsSortedByTop = delegate2.itemsSortedByTop;
                    AbstractList unmountRangeIdsSortedByBottom = delegate2.itemsSortedByBottom;
                    int size = delegate2.itemsById.size();
                    // Top edge: the cursor moves forward over items whose bottom is at or above
                    // the new top, releasing each unless keepMounted, then back over items whose
                    // bottom is now below the top, acquiring any that also start at or above the
                    // new bottom and are not pending. This is skipped when both tops are negative.
                    // Example: bottoms 50 and 150, cursor 0, new top 100: item 0 is released and
                    // the cursor stops at 1.
                    if (rect.top >= 0 || rect2.top >= 0) {
                        while (true) {
                            int i2 = state.bottomSortedIndex;
                            if (i2 >= size || rect.top < getRectAt(unmountRangeIdsSortedByBottom, i2).bottom) {
                                break;
                            }
                            ItemKey range = (ItemKey) unmountRangeIdsSortedByBottom.get(state.bottomSortedIndex);
                            long frameId = range.id;
                            if (ListItemBinder.containsFrame(tracker, frameId) && !range.keepMounted) {
                                tracker.release(frameId, true);
                            }
                            state.bottomSortedIndex++;
                        }
                        while (true) {
                            int i4 = state.bottomSortedIndex;
                            if (i4 <= 0 || rect.top >= getRectAt(unmountRangeIdsSortedByBottom, i4 - 1).bottom) {
                                break;
                            }
                            long frameId2 = ((ItemKey) unmountRangeIdsSortedByBottom.get(state.bottomSortedIndex - 1)).id;
                            if (rect.bottom >= getRectAt(unmountRangeIdsSortedByBottom, state.bottomSortedIndex - 1).top && !tracker.pendingIds.contains(Long.valueOf(frameId2))) {
                                tracker.acquire(frameId2, true);
                                // acquiredIds records items acquired in this pass, so the loop
                                // over bound content below skips them.
                                state.acquiredIds.add(Long.valueOf(frameId2));
                            }
                            state.bottomSortedIndex--;
                        }
                    }
                    // The bottom edge mirrors the top edge using topSortedIndex and the list
                    // sorted by top; it is skipped when both the old and new bottoms are at or
                    // past the root view height.
                    int height = deps.host.rootView.getHeight();
                    if (rect.bottom < height || rect2.bottom < height) {
                        while (true) {
                            int i5 = state.topSortedIndex;
                            if (i5 >= size || rect.bottom < getRectAt(mountRangeIdsSortedByTop, i5).top) {
                                break;
                            }
                            long frameId3 = ((ItemKey) mountRangeIdsSortedByTop.get(state.topSortedIndex)).id;
                            // Acquiring also needs the item's bottom at or below the new top, so
                            // an item lying wholly above the viewport is passed over while the
                            // cursor still advances.
                            if (rect.top <= getRectAt(mountRangeIdsSortedByTop, state.topSortedIndex).bottom && !tracker.pendingIds.contains(Long.valueOf(frameId3))) {
                                tracker.acquire(frameId3, true);
                                state.acquiredIds.add(Long.valueOf(frameId3));
                            }
                            state.topSortedIndex++;
                        }
                        while (true) {
                            int i7 = state.topSortedIndex;
                            if (i7 <= 0 || rect.bottom >= getRectAt(mountRangeIdsSortedByTop, i7 - 1).top) {
                                break;
                            }
                            ItemKey range2 = (ItemKey) mountRangeIdsSortedByTop.get(state.topSortedIndex - 1);
                            long frameId4 = range2.id;
                            if (ListItemBinder.containsFrame(tracker, frameId4) && !range2.keepMounted) {
                                tracker.release(frameId4, true);
                            }
                            state.topSortedIndex--;
                        }
                    }
                    // Bound content not acquired in this pass is dispatched again through
                    // mountItem; a null entry is skipped.
                    AbstractMap itemsToBind = state.boundItems;
                    Iterator iterator = ArrayBuilder.keyIterator(itemsToBind);
                    while (iterator.hasNext()) {
                        Object itemId = iterator.next();
                        if (!state.acquiredIds.contains(itemId)) {
                            Object item = itemsToBind.get(itemId);
                            if (item != null) {
                                mountItem(tracker, item);
                            }
                        }
                    }
                    // Cleared so that the next pass starts with an empty set.
                    state.acquiredIds.clear();
                    if (isTraceEnabled2) {
                        logger.endSection();
                    }
                    new TrackerEvent(tracker, 4);
                    new EndEvent(0);
                    DebugEvents.emit();
                }
            } else {
                LayoutResolver delegate = state.resolver;
                if (delegate != null) {
                    // Full pass over every item with the dynamic flag true; the cursors are then
                    // recomputed by binary search for the new rectangle.
                    Iterator it = CollectionFactory.valueIterator(delegate.itemsById);
                    while (it.hasNext()) {
                        updateItemMount(rect, tracker, (ItemKey) it.next(), true);
                    }
                    updateRangeIndices(rect, state);
                }
            }
            // rect2 is the same object as state.lastVisibleRect, so this saves the new rectangle
            // for the next call and must stay after every comparison against the old one.
            rect2.set(rect);
        }
        if (isTraceEnabled) {
            logger.endSection();
        }
    }

    // Decodes an XOR-encoded string from ENCODED.
    private static String decode(int start, int end, int key) {
        // Output length is end minus start; key is XORed with each short and the result narrowed
        // to a char.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (key ^ ENCODED[start + index]);
        }
        return new String(chars);
    }
}
