/*
 * Holds one layout pass's inputs and shared state. Most fields are copied from a
 * LayoutStateBuilder, the rest from the render input, constraints and depth passed in. buildTree
 * lazily turns the collected render nodes into an IndexTable and caches it in cachedTree, so later
 * calls return the same object. isWithinBounds checks a width and height against the width and
 * height specs packed into the constraints. The builder's collections are stored by reference, so
 * this object and the builder share them.
 */
package app.media;

import com.facebook.litho.ComponentsSystrace;
import com.facebook.rendercore.RenderTreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

@kotlin.Deprecated(message="Marked for removal; check out D4182567 for context. ")
public final class LayoutResolver implements RenderSource {
    private static short[] ENCODED = {-8495, -8468, -8468, -8457, -8541, -8463, -8474, -8467, -8473, -8474, -8463, -8541,
            -8458, -8467, -8470, -8457, -8541, -8469, -8478, -8464, -8541, -8470, -8467, -8459, -8478, -8465, -8470,
            -8473, -8541, -8470, -8473, -8541};
    public static final AtomicInteger nextId = Atomics.newAtomicInteger();
    public boolean hasPendingLayout;
    public boolean isMeasured;
    public List mountHandlers;
    public List childNodes;
    public IndexTable cachedTree;
    public MeasureResult measureResult;
    public MeasureResult layoutResult;
    public Payload3 rootView;
    public final NodeCache stateCache;
    public final NodeCache resultCache;
    public final long constraints;
    public final Map styleMap;
    public final ArrayList pendingMounts;
    public final ArrayList pendingUnmounts;
    public final List boundaries;
    public final ComponentInfo mountState;
    public final VisibilityState visibility;
    public final ComponentLayout renderContext;
    public final AccessibilityState accessibility;
    public final List renderNodes;
    public final Map keyIndex;
    public final Map transitions;
    public final int minWidth;
    public final int minHeight;
    public final int maxWidth;
    public final int maxHeight;
    public final TypedKey sizeSpec;
    public final List outputs;
    public final boolean hasOverflow;
    public final Snapshot measurer;
    public final LogWriter tracer;
    public final TypedKey positionSpec;
    public final Map visibilityMap;
    public final List mountItems;
    public final Set seenKeys;
    public final Map animationMap;
    public final int depth;
    public final boolean isDebug;
    public final RenderInput input;
    public final Map attributes;

    // Unmasks the characters of ENCODED between start and end with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The parameters are, in order: the builder whose state is reused, the render input, the child
     * node list, an attribute map, the depth, the packed size constraints and the debug flag.
     */
    public LayoutResolver(LayoutStateBuilder builder, RenderInput renderInput, List list, Map map, int i, long j, boolean z) {
        this.input = renderInput;
        this.constraints = j;
        this.depth = i;
        this.isDebug = z;
        this.attributes = map;
        this.childNodes = list;
        // These fields take the builder's own objects rather than copies, so a mutation made
        // through either side lands in the same lists and maps.
        this.stateCache = builder.stateCache;
        this.resultCache = builder.resultCache;
        this.styleMap = builder.styleMap;
        this.pendingMounts = builder.pendingMounts;
        this.pendingUnmounts = builder.pendingUnmounts;
        this.boundaries = builder.boundaries;
        this.mountState = builder.mountState;
        this.visibility = builder.visibility;
        this.renderContext = builder.renderContext;
        this.accessibility = builder.accessibility;
        this.renderNodes = builder.renderNodes;
        this.keyIndex = builder.keyIndex;
        this.transitions = builder.transitions;
        this.minWidth = builder.minWidth;
        this.minHeight = builder.minHeight;
        this.maxWidth = builder.maxWidth;
        this.maxHeight = builder.maxHeight;
        this.sizeSpec = builder.sizeSpec;
        this.outputs = builder.outputs;
        this.hasOverflow = builder.hasOverflow;
        this.measurer = builder.measurer;
        this.tracer = ComponentsSystrace.A00;
        // positionSpec comes from the render input's layoutContext rather than from the builder.
        this.positionSpec = KeyFactory.create(renderInput.layoutContext);
        this.mountItems = builder.mountItems;
        this.seenKeys = builder.seenKeys;
        this.animationMap = builder.animationMap;
        this.mountHandlers = builder.mountHandlers;
        this.rootView = builder.rootView;
        this.visibilityMap = builder.visibilityMap;
    }

    public IndexTable buildTree() {
        IndexTable indexTable = this.cachedTree;
        // The table is built once; later calls return the cached table even if renderNodes has
        // changed since.
        if (indexTable == null) {
            // The first render node is taken as the root of the table.
            RenderTreeNode root = ExceptionFactory2.elementAt(this.renderNodes, 0);
            long j = LayoutFunc.getOffset(root);
            // The root must sit at offset zero; any other value aborts with an illegal-state
            // exception whose message includes the offset.
            if (j != 0L) {
                throw SharedHelpers.illegalState(Arguments.buildMessage(decode(0, 32, -8573), SharedHelpers.newBuilder(), j));
            }
            List list = this.renderNodes;
            // The node list is copied into a fresh array, so later additions to the list do not
            // reach the table.
            Object[] array = list.toArray(new RenderTreeNode[list.size()]);
            // The table is given the result cache, the root, the node array, depth and
            // constraints, and the result is remembered in cachedTree before it is returned.
            IndexTable indexTable2 = new IndexTable(this.resultCache, root, null, null, (RenderTreeNode[]) array, this.depth, this.constraints);
            this.cachedTree = indexTable2;
            return indexTable2;
        }
        return indexTable;
    }

    public boolean isWithinBounds(int width, int height) {
        long constraints = this.constraints;
        // Width is matched against the width spec unpacked from constraints, with minWidth as the
        // third argument, and height likewise with minHeight. The result is true only when both
        // match.
        boolean widthMatches = SpecMatcher.matches(ConstraintsUtil.getWidthSpec(constraints), width, this.minWidth);
        boolean heightMatches = SpecMatcher.matches(ConstraintsUtil.getHeightSpec(constraints), height, this.minHeight);
        return widthMatches && heightMatches;
    }

    @Override
    public boolean isTracing() {
        // Always reports no tracing, whatever isDebug or the input's own tracing flag say.
        return false;
    }
}
