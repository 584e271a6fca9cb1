/*
 * Tracks the visible item range of an ItemLayout and pushes changes to registered listeners.
 * update reads the five current positions and counts, and when they are valid and differ from the
 * stored ones, or a refresh is forced, it stores them, clears dirty and notifies a snapshot of the
 * listeners. Listeners of a nonzero kind get the range through their component binding. Kind-0
 * listeners are sections whose range is updated and whose tree slots in a prefetch window are then
 * examined. markDirty and isDirty let callers force a later refresh.
 */
package app.media;

import com.facebook.litho.ComponentTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;

public final class VisibilityTracker {

    private static short[] codeTable = {-312, -296, -300, -309, -290, -289, -264, -300, -298, -309, -300, -299, -290, -299, -305, -270, -299, -291, -300, -312};

    /**
     * XORs codeTable entries in [start, end) with key to rebuild the single message used in
     * update.
     */
    private static String decodeText(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < (end - start); i++) {
            chars[i] = (char) (codeTable[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * These last-seen values are what update compares against to decide whether anything changed.
     */
    public int firstVisible;
    public int lastVisible;
    public int firstFullyVisible;
    public int lastFullyVisible;
    public int itemCount;
    /**
     * Sticky until the next successful update, which resets it to false.
     */
    public boolean dirty;
    public final ItemLayout layout;
    public final VisibilityObserver observer = new VisibilityObserver(this);
    /**
     * Guarded by this tracker's monitor. update copies it under that lock and dispatches outside
     * it.
     */
    public final List listeners;

    /**
     * The first and last visible positions come from the arguments, while the fully visible
     * positions and the item count are read from the layout.
     */
    public VisibilityTracker(ItemLayout itemLayout, int i, int i2) {
        this.firstVisible = i;
        this.lastVisible = i2;
        this.firstFullyVisible = itemLayout.firstFullyVisiblePosition();
        this.lastFullyVisible = itemLayout.lastFullyVisiblePosition();
        this.itemCount = itemLayout.getItemCount();
        this.layout = itemLayout;
        this.listeners = ArrayFactory.newList(2);
    }

    public void update(int i) {
        ItemLayoutState itemLayoutState = this.layout;
        int first = itemLayoutState.firstVisiblePosition();
        int last = itemLayoutState.lastVisiblePosition();
        int firstFully = itemLayoutState.firstFullyVisiblePosition();
        int lastFully = itemLayoutState.lastFullyVisiblePosition();
        int itemCount = itemLayoutState.getItemCount();
        // Negative first or last positions skip the update entirely and leave dirty unchanged.
        // Otherwise any change among the five values, or i == 1, triggers a dispatch, so i == 1
        // forces one even when nothing moved.
        if (first >= 0 && last >= 0 && (first != this.firstVisible || last != this.lastVisible || firstFully != this.firstFullyVisible || lastFully != this.lastFullyVisible || itemCount != this.itemCount || i == 1)) {
            this.firstVisible = first;
            this.lastVisible = last;
            this.firstFullyVisible = firstFully;
            this.lastFullyVisible = lastFully;
            this.itemCount = itemCount;
            this.dirty = false;
            ArrayList snapshot = null;
            // Copying under the lock lets listeners be added or removed during dispatch without
            // disturbing this loop. With no listeners, no copy is made.
            synchronized (this) {
                List list = this.listeners;
                if (!list.isEmpty()) {
                    snapshot = ArrayFactory.copyOf(list);
                }
            }
            if (snapshot != null) {
                int size = snapshot.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ListenerSlot slot = (ListenerSlot) (ListenerHandle) snapshot.get(i2);
                    if (slot.kind != 0) {
                        ComponentBinding componentBinding = (ComponentBinding) slot.target;
                        ComponentLayout componentLayout = null;
                        // The binding's layout is read under the binding's own lock. A null layout
                        // means that listener is skipped for this pass.
                        synchronized (componentBinding) {
                            componentLayout = componentBinding.layout;
                        }
                        if (componentLayout != null) {
                            ComponentBinding.dispatchVisibility(componentLayout, componentBinding, first, last, firstFully, lastFully, i);
                        }
                    } else {
                        ComponentSection componentSection = (ComponentSection) slot.target;
                        componentSection.firstVisible = first;
                        componentSection.lastVisible = last;
                        // Marks the section's range state as not computed before refreshRange
                        // recomputes it from the new first and last.
                        componentSection.rangeState.computed = false;
                        ComponentSection.refreshRange(componentSection);
                        int rangeSize = componentSection.rangeSize;
                        // A rangeSize of -1 means no prefetch walk is done for this section.
                        if (rangeSize != -1) {
                            int span = Errors.span(last, first, rangeSize);
                            // extra is the span scaled by prefetchRatio and truncated. For
                            // example, a span of 10 with a ratio of 0.5 gives 5. With first 20,
                            // the upper bound is then min(35, last tree slot index).
                            int extra = (int) (span * componentSection.prefetchRatio);
                            int index = Errors.span(first, extra, 0);
                            int min = Math.min(first + span + extra, SharedHelpers.lastIndex(componentSection.treeSlots));
                            while (index <= min) {
                                TreeSlot treeSlot = ExceptionFactory2.itemAt(componentSection.treeSlots, index);
                                // Locks are always taken in the order tree slot, then component
                                // tree.
                                synchronized (treeSlot) {
                                    ComponentTree componentTree = treeSlot.tree;
                                    if (componentTree != null) {
                                        synchronized (componentTree) {
                                            LayoutResolver resolver = componentTree.A05;
                                            if (resolver != null) {
                                                SharedChecks.check(componentTree.A0V, 5);
                                                ComponentInfo componentInfo = resolver.info;
                                                if (componentInfo != null) {
                                                    Lazy lazyValue2 = componentInfo.values;
                                                    if (!ArrayFactory.entries(lazyValue2).isEmpty()) {
                                                        Iterator iterator = IteratorHelper.iteratorOf(ArrayFactory.entries(lazyValue2));
                                                        if (iterator.hasNext()) {
                                                            // If the resolver's info holds any value, the walk
                                                            // ends by throwing: an IllegalStateException when
                                                            // ClockSource2.lookup finds the first entry, and
                                                            // otherwise the error from Booleans.unexpected.
                                                            throw ClockSource2.lookup(iterator.next(), lazyValue2) != null ? SharedHelpers.illegalState(decodeText(0, 20, -325)) : Booleans.unexpected();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void markDirty(boolean z) {
        // Once set, dirty stays true until update clears it. A false argument never clears it.
        this.dirty = this.dirty ? true : z;
    }

    /**
     * Reports dirty whenever either stored visible position is negative, that is, before any valid
     * range has been recorded.
     */
    public boolean isDirty() {
        if (this.firstVisible >= 0 && this.lastVisible >= 0) {
            return this.dirty;
        }
        return true;
    }
}
