/*
 * Base class for binders that move a new layout result into the owner state held by an
 * ItemIdTracker. bindTo picks its behaviour from the concrete subclass and casts tracker.owner and
 * the layout to the types that branch expects. describe gives a printable name for the binder,
 * which appendTagged writes to a LogWriter. containsFrame checks whether an id is still pending in
 * a tracker.
 */
package app.media;

import android.graphics.Rect;

import java.util.Iterator;

/**
 * Base class for binders that apply a new layout result to the state held by an
 * {@link ItemIdTracker}.
 */
public abstract class ListItemBinder {
    /**
     * Packed text for names and trace labels, read by slice offsets through decode.
     */
    private static short[] encodedStrings = {-7749, -7708, -7701, -7692, -7751, -9263, -9278, -9330, -9343, -9314, -9261, -111, -82, -76, -82, -91, -82, -85, -82, -77, -66, -126, -65, -77, -94, -87, -76, -82, -88, -87, -23, -91, -94, -95, -88, -75, -94, -118, -88, -78, -87, -77, -4288, -4249, -4246, -4229, -4244, -4252, -4244, -4249, -4227, -4248, -4251, -4284, -4250, -4228, -4249, -4227, -4276, -4239, -4227, -4244, -4249, -4230, -4256, -4250, -4249, -4313, -4245, -4244, -4241, -4250, -4229, -4244, -4284, -4250, -4228, -4249, -4227};
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Appends the prefix and this binder's name to the builder, then writes the builder's whole
     * content, including anything already in it.
     */
    public static void appendTagged(LogWriter writer, ListItemBinder binder, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(binder.describe());
        writer.write(builder.toString());
    }

    public static boolean containsFrame(ItemIdTracker tracker, long id) {
        // The long id is autoboxed to Long for the set lookup.
        return tracker.pendingIds.contains(id);
    }

    /**
     * A name longer than 80 chars is replaced by the simple class name; a shorter one is wrapped
     * in a decoded prefix and suffix. For example, a 95-char name yields just the simple name.
     */
    public final String describe() {
        String name = getClass().getName();
        String string;
        // Very long class names are shortened to the simple name.
        if (name.length() > 80) {
            string = getClass().getSimpleName();
            SharedChecks.checkNotNull(string);
            return string;
        }
        StringBuilder builder = SharedHelpers.newBuilder();
        builder.append(decode(0, 5, -7801));
        builder.append(name);
        return SharedHelpers.finish(decode(5, 11, -9235), builder);
    }

    /**
     * Subclasses are tested in a fixed order and the first match wins; any other subclass leaves
     * everything unchanged. Each branch casts layout, and most cast tracker.owner, so passing
     * objects of the wrong type fails with ClassCastException.
     */
    public void bindTo(Rect parentRect, ItemIdTracker tracker, Object layout) {
        if (this instanceof HeaderBinder) {
            LayoutResolver layoutObj = (LayoutResolver) layout;
            Guards.checkNotNull(layoutObj);
            // When tracing is on, the begin and end calls bracket the field updates.
            boolean tracing = NoopTracer.INSTANCE.isEnabled();
            if (tracing) {
                NoopTracer.begin(decode(11, 42, -57));
            }
            RenderDispatcher componentTree2 = (RenderDispatcher) tracker.owner;
            componentTree2.mountItems = layoutObj.mountItems;
            componentTree2.seenKeys = layoutObj.seenKeys;
            // Both rectangles are cleared, and rect then holds the caller's parentRect object
            // itself rather than a copy.
            componentTree2.bounds.setEmpty();
            componentTree2.clipBounds.setEmpty();
            componentTree2.rect = parentRect;
            componentTree2.layout = layoutObj;
            if (tracing) {
                NoopTracer.end();
            }
        } else if (this instanceof RenderTreeMounter) {
            LayoutResolver layoutObj = (LayoutResolver) layout;
            LogWriter logWriter = tracker.itemCache.logWriter;
            boolean tracing = logWriter.isEnabled();
            if (tracing) {
                logWriter.write(decode(42, 79, -4343));
            }
            GroupState componentTree = (GroupState) tracker.owner;
            LayoutResolver layoutResolver = componentTree.layout;
            // On the first bind the previous layout is null and nothing is pruned.
            if (layoutResolver != null) {
                // Drop frames whose keys are gone from the new layout.
                Iterator it = CollectionFactory.keysIterator(layoutResolver.styleMap);
                while (it.hasNext()) {
                    long id = ((ItemKey) it.next()).id;
                    Long boxedId = id;
                    // A frame is removed only if its key is missing from the new styleMap and it
                    // is still pending. For example, old keys {1, 2}, new keys {2} and pending {1}
                    // remove frame 1 only.
                    if (layoutObj.styleMap.get(boxedId) == null && tracker.pendingIds.contains(boxedId)) {
                        tracker.removeFrame(id, false);
                    }
                }
            }
            // Replaced only after pruning, because the loop needs the old layout to compare
            // against.
            componentTree.layout = layoutObj;
            Rect bounds = componentTree.bounds;
            bounds.setEmpty();
            // Rect.set copies the coordinates, so later changes to parentRect do not reach bounds,
            // unlike the header branch.
            bounds.set(parentRect);
            if (tracing) {
                logWriter.flush();
            }
        } else if (this instanceof CellBinder) {
            ((CellBinder) this).layout = (LayoutResolver) layout;
        } else if (this instanceof BadgeBinder) {
            LayoutResolver layoutObj = (LayoutResolver) layout;
            TextState textStateVar = (TextState) tracker.owner;
            // The old current map moves to previous; a null layout leaves current null.
            textStateVar.previous = textStateVar.current;
            textStateVar.current = layoutObj != null ? layoutObj.animationMap : null;
        }
    }
}
