/*
 * Runs one full layout pass for a RenderInput. It registers the tree's scoped cache and builds a
 * LayoutStateContext. It then creates and measures the root ComponentNode and resolves final width
 * and height from the measure specs. Next it collects render nodes and sorts the top- and
 * bottom-ordered node lists. The outcome is wrapped in a new LayoutResolver. The context sits in
 * the origin's ThreadLocal only for the pass: a finally block restores the previous value and
 * releases the context. The cache registration is undone on success and on failure.
 */
package app.media;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.facebook.litho.ComponentsSystrace;
import com.facebook.rendercore.RenderTreeNode;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public abstract class LayoutMeasurer {
    /**
     * Requires a non-null renderInput, enforced by checkParameter. layoutResolver may be null; it
     * only seeds the AttributeMap and is passed to MeasureResult. LayoutStateContext receives i2
     * before i, and i2 also goes to the new LayoutResolver. j is passed to both root creation and
     * the MeasureResult.
     */
    public static final LayoutResolver layoutAndMeasure(LayoutOwner layoutOwner, LayoutResolver layoutResolver, RenderInput renderInput, ComponentLayoutSpec componentLayoutSpec, int i, int i2, long j) {
        SharedChecks.checkParameter(renderInput, 0);
        // Counted before any work, so passes that later fail are counted too.
        LayoutStats.calculationCount.addAndGet(1);
        TraceProvider traceProvider = ComponentsSystrace.A00;
        // Read once so that the closing call at each exit runs only if the outer section was
        // begun.
        boolean tracing = traceProvider.isTracing();
        ComponentTree2 componentTree2 = renderInput.tree;
        ScopedCache scopedCache;
        CacheRegistry cacheRegistry;
        LayoutResolver result;
        try {
            if (tracing) {
                StringBuilder stringBuilder = SharedHelpers.newStringBuilder().append(LayoutMeasurer.decodeString(0, 11, -3873));
                ComponentsSystrace.A00(ArrayFiller.appendAndBuild(renderInput.component, stringBuilder));
            }
            // The cache is added under the registry's lock. The catch block releases it on
            // failure, and the release after the try releases it on success.
            scopedCache = componentTree2.cache;
            cacheRegistry = scopedCache.registry;
            synchronized (cacheRegistry) {
                cacheRegistry.entries.add(scopedCache);
            }
            RootComponent rootComponent = renderInput.rootComponent;
            // getAndSet swaps in StateSnapshot.EMPTY atomically, so two passes never take the same
            // pending snapshot. checkNotNull then requires that the slot held a value.
            Object andSet = renderInput.pendingState.getAndSet(StateSnapshot.EMPTY);
            SharedChecks.checkNotNull(andSet);
            StateSnapshot stateSnapshot = (StateSnapshot) andSet;
            PathOrigin pathOrigin = renderInput.pathOrigin;
            // With no prior resolver the map starts from null. Otherwise it starts from the
            // previous resolver's attributes, so those carry into the new result's map.
            AttributeMap attributeMap = layoutResolver != null ? new AttributeMap(layoutResolver.attributes) : new AttributeMap(null);
            StateSnapshot stateSnapshot2 = new StateSnapshot(stateSnapshot);
            int typeId = ((ComponentInfo) renderInput.component).typeId;
            Context context = pathOrigin.context;
            // The looked-up service must be non-null, or checkNotNullWithMessage fails with its
            // message. It is then cast to AccessibilityManager to read whether accessibility is
            // enabled.
            Object systemService = context.getSystemService(LayoutMeasurer.decodeString(11, 24, -5110));
            SharedChecks.checkNotNullWithMessage(systemService, LayoutMeasurer.decodeString(24, 108, -477));
            boolean accessibilityEnabled = AccessibilityChecker.isEnabled((AccessibilityManager) systemService);
            LayoutStateContext stateContext = new LayoutStateContext(pathOrigin, layoutOwner, stateSnapshot2, componentLayoutSpec, componentTree2, attributeMap, i2, i, typeId, accessibilityEnabled);
            ThreadLocal threadLocal = pathOrigin.currentState;
            // Keeps the thread's previous value so the finally block can put it back once this
            // pass ends.
            ThreadLocalState threadLocalState = (ThreadLocalState) threadLocal.get();
            try {
                threadLocal.set(stateContext);
                // May return null. In that case measureRoot and the final recycle are both
                // skipped.
                ComponentNode componentNode = LayoutBuilder.createRoot(context, stateContext, rootComponent, j);
                Point point = stateContext.size;
                int x = point.x;
                int y = point.y;
                ResultHolder resultHolder = renderInput.resultHolder;
                ArrayList arrayList4 = null;
                InlineString inlineString = null;
                // Without a resultHolder, both the item list and the extras stay null in the
                // MeasureResult. With one, its extras are added to a fresh InlineString, so the
                // result does not share the holder's instance.
                if (resultHolder != null) {
                    ArrayList items = ArrayFactory.toArrayList(resultHolder.items);
                    InlineString inlineString2 = resultHolder.extras;
                    SharedChecks.checkParameter(inlineString2, 0);
                    inlineString = new InlineString(0);
                    inlineString.addAll(inlineString2);
                    arrayList4 = items;
                }
                MeasureResult measureResult = new MeasureResult(pathOrigin, layoutResolver, inlineString, componentNode, arrayList4, x, y, j);
                if (componentNode != null) {
                    try {
                        LayoutBuilder.measureRoot(pathOrigin, stateContext, componentNode, measureResult);
                    } catch (Exception e) {
                        throw LayoutExceptions.wrap(pathOrigin, e);
                    }
                }
                RenderTreeBuilder renderTreeBuilder = RenderTreeBuilder.INSTANCE;
                ComponentLayoutSpec componentLayoutSpec2 = stateContext.layoutSpec;
                // Render nodes are built only when there is no spec, or the spec's skipRender is
                // false.
                if (componentLayoutSpec2 == null || !componentLayoutSpec2.skipRender) {
                    List renderNodes = measureResult.renderNodes;
                    // The render-node list must be empty before collection. Otherwise the pass
                    // fails with a state exception whose message includes measureResult.debugInfo.
                    if (!renderNodes.isEmpty()) {
                        StringBuilder stringBuilder2 = SharedHelpers.newStringBuilder().append(LayoutMeasurer.decodeString(274, 360, -4874));
                        throw SharedHelpers.newStateException(MessageFormatter.appendAndBuild(measureResult.debugInfo, stringBuilder2));
                    }
                    PathOrigin origin = measureResult.origin;
                    boolean tracing2 = traceProvider.isTracing();
                    int widthSpec = measureResult.widthSpec;
                    int heightSpec = measureResult.heightSpec;
                    MeasurableNode rootNode = measureResult.rootNode;
                    int width;
                    int height;
                    // A null root gives a measured size of 0 by 0 before the specs are applied.
                    if (rootNode != null) {
                        width = rootNode.getWidth();
                        height = rootNode.getHeight();
                    } else {
                        width = 0;
                        height = 0;
                    }
                    // UNSPECIFIED keeps the measured size
                    int mode = View.MeasureSpec.getMode(widthSpec);
                    // Integer.MIN_VALUE is MeasureSpec.AT_MOST, and that mode passes the measured
                    // width and the spec size to resolveAtMost. 1073741824 is EXACTLY, which takes
                    // the spec size as is; for example, EXACTLY 300 gives 300 whatever the root
                    // measured. Any other non-zero mode keeps the width already stored on
                    // measureResult.
                    if (mode == Integer.MIN_VALUE) {
                        width = ArrayBuilder.resolveAtMost(width, View.MeasureSpec.getSize(widthSpec), 0);
                    } else if (mode == 1073741824) {
                        width = View.MeasureSpec.getSize(widthSpec);
                    } else if (mode != 0) {
                        width = measureResult.width;
                    }
                    measureResult.width = width;
                    int mode2 = View.MeasureSpec.getMode(heightSpec);
                    // Height follows the same three-way rule. For example, AT_MOST with size 400
                    // hands the measured height and 400 to resolveAtMost.
                    if (mode2 == Integer.MIN_VALUE) {
                        height = ArrayBuilder.resolveAtMost(height, View.MeasureSpec.getSize(heightSpec), 0);
                    } else if (mode2 == 1073741824) {
                        height = View.MeasureSpec.getSize(heightSpec);
                    } else if (mode2 != 0) {
                        height = measureResult.height;
                    }
                    measureResult.height = height;
                    // Collection and sorting run only for a non-null root. Without one, the list
                    // stays empty and a root render node is added further down.
                    if (rootNode != null) {
                        RenderTreeNode renderTreeNode;
                        // With processRootNode on, a ComponentNode root is prepared first. The
                        // root is then added as a render node, and the node at index 0 is handed
                        // to collect. With the option off, collect receives null in that place.
                        if (origin.config.options.processRootNode) {
                            if (rootNode instanceof ComponentNode) {
                                ((ComponentNode) rootNode).prepare();
                            }
                            RenderTreeBuilder.addRootNode(renderTreeBuilder, measureResult, rootNode);
                            renderTreeNode = ExceptionFactory2.nodeAt(renderNodes, 0);
                        } else {
                            renderTreeNode = null;
                        }
                        if (tracing2) {
                            ComponentsSystrace.A02(LayoutMeasurer.decodeString(108, 122, -3397));
                        }
                        try {
                            // Both trailing int arguments are 0. Failures are wrapped with the
                            // origin the same way measuring failures are.
                            RenderTreeBuilder.collect(origin, null, stateContext, renderTreeBuilder, measureResult, rootNode, renderTreeNode, 0, 0);
                        } catch (Exception e2) {
                            throw LayoutExceptions.wrap(origin, e2);
                        }
                        if (tracing2) {
                            ComponentsSystrace.A01();
                            ComponentsSystrace.A02(LayoutMeasurer.decodeString(122, 142, -5292));
                        }
                        // The list is taken from toArrayList before sorting, and only its size is
                        // used, in the failure report below.
                        ArrayList arrayList5 = measureResult.nodesByTop;
                        AbstractCollection arrayList6 = ArrayFactory.toArrayList(arrayList5);
                        try {
                            Comparator comparator = NodeComparators.BY_TOP;
                            SharedChecks.checkNotNullValue(comparator);
                            // A comparator that breaks its contract makes the sort throw
                            // IllegalArgumentException, which the handler below turns into a
                            // detailed state exception.
                            ListSorter.sort(arrayList5, comparator);
                        } catch (IllegalArgumentException e3) {
                            // Report the node order when the comparator turns out inconsistent
                            StringBuilder stringBuilder3 = ErrorText.builderFor(e3);
                            String separator = LayoutMeasurer.decodeString(211, 212, -8214);
                            stringBuilder3.append(separator);
                            int size = arrayList6.size();
                            StringBuilder stringBuilder4 = SharedHelpers.newStringBuilder();
                            stringBuilder3.append(SharedHelpers.concatInt(LayoutMeasurer.decodeString(212, 259, -4264), stringBuilder4, size));
                            stringBuilder3.append(separator);
                            Rect rect = RectFactory.newRect();
                            // The loop runs up to the size taken before sorting. It reads entries
                            // from renderNodes rather than from the sorted list, and prints each
                            // node's rect.top after A01 fills rect.
                            for (int i13 = 0; i13 < size; i13++) {
                                RenderTreeNode renderTreeNode2 = ExceptionFactory2.nodeAt(renderNodes, i13);
                                StringBuilder stringBuilder5 = SharedHelpers.newStringBuilder().append(LayoutMeasurer.decodeString(259, 268, -9774)).append(i13)
                                        .append(LayoutMeasurer.decodeString(268, 274, -1742));
                                renderTreeNode2.A01(rect);
                                SharedHelpers.appendBuilder(stringBuilder5.append(rect.top), stringBuilder3);
                                stringBuilder3.append(separator);
                            }
                            // Ends the pass with a state exception. The finally block and the
                            // outer catch still restore the thread-local and release the cache.
                            throw SharedHelpers.newStateException(stringBuilder3.toString());
                        }
                        // The bottom-ordered list gets the same treatment with BY_BOTTOM, and its
                        // failure report prints rect.bottom instead of rect.top.
                        ArrayList list = measureResult.nodesByBottom;
                        AbstractCollection arrayList7 = ArrayFactory.toArrayList(list);
                        try {
                            Comparator comparator2 = NodeComparators.BY_BOTTOM;
                            SharedChecks.checkNotNullValue(comparator2);
                            ListSorter.sort(list, comparator2);
                        } catch (IllegalArgumentException e32) {
                            StringBuilder stringBuilder6 = ErrorText.builderFor(e32);
                            String separator2 = LayoutMeasurer.decodeString(142, 143, -8106);
                            stringBuilder6.append(separator2);
                            int size2 = arrayList7.size();
                            StringBuilder stringBuilder7 = SharedHelpers.newStringBuilder();
                            stringBuilder6.append(SharedHelpers.concatInt(LayoutMeasurer.decodeString(143, 193, -1508), stringBuilder7, size2));
                            stringBuilder6.append(separator2);
                            Rect rect2 = RectFactory.newRect();
                            for (int i14 = 0; i14 < size2; i14++) {
                                RenderTreeNode renderTreeNode3 = ExceptionFactory2.nodeAt(renderNodes, i14);
                                StringBuilder stringBuilder8 = SharedHelpers.newStringBuilder().append(LayoutMeasurer.decodeString(193, 202, -2970)).append(i14)
                                        .append(LayoutMeasurer.decodeString(202, 211, -6567));
                                renderTreeNode3.A01(rect2);
                                SharedHelpers.appendBuilder(stringBuilder8.append(rect2.bottom), stringBuilder6);
                                stringBuilder6.append(separator2);
                            }
                            throw SharedHelpers.newStateException(stringBuilder6.toString());
                        }
                        if (tracing2) {
                            // Closes the section that was opened for sorting.
                            ComponentsSystrace.A01();
                        }
                        RootComponent rootComponent2 = measureResult.rootComponent;
                        MeasurableNode rootNode2 = measureResult.rootNode;
                        // The root component and node are cleared from the result by default. They
                        // are put back only when LayoutDebug.retainLayoutData or
                        // DebugFlags.debugMode is set, so a normal result holds no reference to
                        // them.
                        measureResult.rootComponent = null;
                        measureResult.rootNode = null;
                        if (LayoutDebug.retainLayoutData || DebugFlags.debugMode) {
                            measureResult.rootComponent = rootComponent2;
                            measureResult.rootNode = rootNode2;
                        }
                    }
                }
                // A pass that still has no render nodes here gets one root node added with a null
                // node. This covers a skipped render or a null root.
                if (measureResult.renderNodes.isEmpty()) {
                    RenderTreeBuilder.addRootNode(renderTreeBuilder, measureResult, null);
                }
                long timestamp = measureResult.timestamp;
                boolean hasChanges = stateContext.hasChanges;
                Map map = attributeMap.values;
                List list1 = renderInput.extraItems;
                List list2 = stateContext.extraItems;
                // When both lists are non-empty, they are combined by Partitions.plus, with the
                // context's list first and the input's second. If only the input has items, its
                // list is used alone. If the input has none, the context's list is kept as is,
                // possibly null.
                if (list1 != null && !list1.isEmpty()) {
                    list2 = list2 != null && !list2.isEmpty() ? Partitions.plus(list2, list1) : list1;
                }
                // A null merged list stays null in the result rather than becoming an empty list.
                ArrayList arrayList3 = list2 != null ? ArrayFactory.toArrayList(list2) : null;
                result = new LayoutResolver(measureResult, renderInput, arrayList3, map, i2, timestamp, hasChanges);
                // Recycling happens only after the LayoutResolver has been built. Nothing after
                // this point may use componentNode.
                if (componentNode != null) {
                    componentNode.recycle();
                }
            } finally {
                // Runs on success and on failure. It restores the previous thread-local value,
                // clears the context's node, spec and parent, and hands the context to
                // releaseLayoutState.
                threadLocal.set(threadLocalState);
                stateContext.currentNode = null;
                stateContext.layoutSpec = null;
                stateContext.parentContext = null;
                LayoutMeasurer.releaseLayoutState(stateContext);
            }
        } catch (Throwable th) {
            // The cache is read again from the tree because the local scopedCache is not
            // definitely assigned if the failure came before it was set.
            ScopedCache scopedCache2 = componentTree2.cache;
            scopedCache2.registry.release(scopedCache2);
            if (tracing) {
                ComponentsSystrace.A01();
            }
            // Rethrows the original Throwable unchanged once cleanup is done.
            throw th;
        }
        // On success, the cache is released only after the finally block has run.
        cacheRegistry.release(scopedCache);
        if (tracing) {
            ComponentsSystrace.A01();
        }
        return result;
    }

    /**
     * Detaches the scope and marks the context released. The release counter is bumped on every
     * call, and the main-thread counter only when called on the main thread. Calling it twice
     * counts twice.
     */
    public static void releaseLayoutState(LayoutStateContext stateContext) {
        stateContext.scope = null;
        stateContext.released = true;
        LayoutStats.releaseCount.addAndGet(1);
        if (ThreadUtils.isMainThread()) {
            LayoutStats.mainThreadReleaseCount.addAndGet(1);
        }
    }

    /**
     * Returns i2 - i characters, each an encodedStrings entry XORed with i3. For example, (24,
     * 108, ...) gives 84 characters.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (LayoutMeasurer.encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Holds the trace labels, the service name and the error texts. Each caller passes its own
     * start, end and key.
     */
    private static short[] encodedStrings = new short[]{(short) -3917, (short) -3906, (short) -3930, (short) -3920, (short) -3926, (short) -3925, (short) -3957, (short) -3923, (short) -3910, (short) -3910, (short) -3867, (short) -5013, (short) -5015, (short) -5015, (short) -5009, (short) -4999, (short) -4999, (short) -5021, (short) -5016, (short) -5021, (short) -5018, (short) -5021, (short) -4994, (short) -5005, (short) -435, (short) -426, (short) -433, (short) -433, (short) -509, (short) -448, (short) -446, (short) -435, (short) -435, (short) -436, (short) -425, (short) -509, (short) -447, (short) -442, (short) -509, (short) -448, (short) -446, (short) -432, (short) -425, (short) -509, (short) -425, (short) -436, (short) -509, (short) -435, (short) -436, (short) -435, (short) -498, (short) -435, (short) -426, (short) -433, (short) -433, (short) -509, (short) -425, (short) -422, (short) -429, (short) -442, (short) -509, (short) -446, (short) -435, (short) -441, (short) -431, (short) -436, (short) -438, (short) -441, (short) -499, (short) -427, (short) -438, (short) -442, (short) -428, (short) -499, (short) -446, (short) -448, (short) -448, (short) -442, (short) -432, (short) -432, (short) -438, (short) -447, (short) -438, (short) -433, (short) -438, (short) -425, (short) -422, (short) -499, (short) -414, (short) -448, (short) -448, (short) -442, (short) -432, (short) -432, (short) -438, (short) -447, (short) -438, (short) -433, (short) -438, (short) -425, (short) -422, (short) -402, (short) -446, (short) -435, (short) -446, (short) -444, (short) -442, (short) -431, (short) -3368, (short) -3372, (short) -3369, (short) -3369, (short) -3362, (short) -3368, (short) -3377, (short) -3351, (short) -3362, (short) -3384, (short) -3378, (short) -3369, (short) -3377, (short) -3384, (short) -5337, (short) -5317, (short) -5338, (short) -5344, (short) -5351, (short) -5317, (short) -5343, (short) -5318, (short) -5344, (short) -5323, (short) -5322, (short) -5320, (short) -5327, (short) -5349, (short) -5343, (short) -5344, (short) -5340, (short) -5343, (short) -5344, (short) -5337, (short) -8100, (short) -1447, (short) -1426, (short) -1426, (short) -1421, (short) -1426, (short) -1476, (short) -1429, (short) -1420, (short) -1419, (short) -1424, (short) -1415, (short) -1476, (short) -1425, (short) -1421, (short) -1426, (short) -1432, (short) -1419, (short) -1422, (short) -1413, (short) -1476, (short) -1458, (short) -1415, (short) -1416, (short) -1431, (short) -1409, (short) -1432, (short) -1419, (short) -1421, (short) -1422, (short) -1457, (short) -1432, (short) -1411, (short) -1432, (short) -1415, (short) -1476, (short) -1410, (short) -1421, (short) -1432, (short) -1432, (short) -1421, (short) -1423, (short) -1425, (short) -1486, (short) -1476, (short) -1457, (short) -1419, (short) -1434, (short) -1415, (short) -1498, (short) -1476, (short) -3002, (short) -3002, (short) -3002, (short) -3025, (short) -3064, (short) -3070, (short) -3069, (short) -3042, (short) -3002, (short) -6535, (short) -6597, (short) -6602, (short) -6611, (short) -6611, (short) -6602, (short) -6604, (short) -6557, (short) -6535, (short) -8224, (short) -4323, (short) -4310, (short) -4310, (short) -4297, (short) -4310, (short) -4232, (short) -4305, (short) -4304, (short) -4303, (short) -4300, (short) -4291, (short) -4232, (short) -4309, (short) -4297, (short) -4310, (short) -4308, (short) -4303, (short) -4298, (short) -4289, (short) -4232, (short) -4342, (short) -4291, (short) -4292, (short) -4307, (short) -4293, (short) -4308, (short) -4303, (short) -4297, (short) -4298, (short) -4341, (short) -4308, (short) -4295, (short) -4308, (short) -4291, (short) -4232, (short) -4308, (short) -4297, (short) -4312, (short) -4309, (short) -4234, (short) -4232, (short) -4341, (short) -4303, (short) -4318, (short) -4291, (short) -4254, (short) -4232, (short) -9742, (short) -9742, (short) -9742, (short) -9829, (short) -9796, (short) -9802, (short) -9801, (short) -9814, (short) -9742, (short) -1774, (short) -1722, (short) -1699, (short) -1726, (short) -1784, (short) -1774, (short) -4937, (short) -4990, (short) -4990, (short) -4973, (short) -4965, (short) -4986, (short) -4990, (short) -4961, (short) -4968, (short) -4975, (short) -4906, (short) -4990, (short) -4967, (short) -4906, (short) -4971, (short) -4967, (short) -4966, (short) -4966, (short) -4973, (short) -4971, (short) -4990, (short) -4906, (short) -4988, (short) -4973, (short) -4987, (short) -4989, (short) -4966, (short) -4990, (short) -4987, (short) -4906, (short) -4967, (short) -4968, (short) -4906, (short) -4969, (short) -4968, (short) -4906, (short) -4969, (short) -4966, (short) -4988, (short) -4973, (short) -4969, (short) -4974, (short) -4977, (short) -4906, (short) -4986, (short) -4967, (short) -4986, (short) -4989, (short) -4966, (short) -4969, (short) -4990, (short) -4973, (short) -4974, (short) -4906, (short) -4956, (short) -4973, (short) -4974, (short) -4989, (short) -4971, (short) -4990, (short) -4961, (short) -4967, (short) -4968, (short) -4955, (short) -4990, (short) -4969, (short) -4990, (short) -4973, (short) -4904, (short) -4868, (short) -4906, (short) -4906, (short) -4906, (short) -4906, (short) -4906, (short) -4906, (short) -4906, (short) -4906, (short) -4982, (short) -4906, (short) -4956, (short) -4967, (short) -4967, (short) -4990, (short) -4916, (short) -4906};
}
