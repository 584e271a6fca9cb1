/*
 * Bundles the inputs for one render: contexts, a mount handler, a component tree, the child list,
 * a result holder, a thread scope, a root id and a tracing flag. equals, hashCode and toString all
 * cover the same ten fields in the same order. pendingContext, an AtomicReference seeded with the
 * state container, is left out of all three. Updating it therefore never changes how the object
 * compares or hashes.
 */
package app.media;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class RenderInput implements RenderSource {
    private static short[] ENCODED = {19656, 19711, 19689, 19701, 19702, 19692, 19711, 19656, 19711, 19689, 19695, 19702,
            19694, 19634, 19700, 19701, 19710, 19711, 19623, 19466, 19462, 19525, 19529, 19528, 19538, 19523, 19550,
            19538, 19483, 18422, 18426, 18361, 18357, 18359, 18346, 18357, 18356, 18367, 18356, 18350, 18407, 30370,
            30382, 30445, 30447, 30445, 30438, 30443, 30387, 16743, 16747, 16703, 16697, 16686, 16686, 16664, 16703,
            16682, 16703, 16686, 16758, 18915, 18927, 18854, 18876, 18847, 18862, 18877, 18875, 18854, 18862, 18851,
            18845, 18858, 18876, 18874, 18851, 18875, 18930, 16402, 16414, 16456, 16475, 16460, 16461, 16471, 16465,
            16464, 16387, 18129, 18141, 18072, 18059, 18072, 18067, 18057, 18101, 18076, 18067, 18073, 18065, 18072,
            18063, 18062, 18112, 19344, 19356, 19411, 19401, 19400, 19404, 19401, 19400, 19407, 19329, 24469, 24473,
            24538, 24534, 24535, 24525, 24540, 24513, 24525, 24575, 24534, 24523, 24555, 24540, 24522, 24524, 24532,
            24528, 24535, 24542, 24452};
    public final int rootId;
    public final List children;
    public final ResultHolder layoutCache;
    public final ThreadScope listener;
    public final AtomicReference pendingContext;
    public final PathOrigin mountHandler;
    public final ComponentContext stateContainer;
    public final StateContainer componentContext;
    public final ComponentTree2 hierarchy;
    public final ComponentLayout layoutContext;
    public final boolean tracing;

    // Unmasks the characters of ENCODED between start and end with key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public RenderInput(ComponentContext componentContext, PathOrigin mountHandler, ComponentLayout layoutContext, StateContainer stateContainer, ThreadScope threadScope, ResultHolder resultHolder, ComponentTree2 componentTree, List list, int i, boolean z) {
        // The state container is checked before any field is assigned.
        SharedChecks.checkParameter(stateContainer, 4);
        this.layoutContext = layoutContext;
        this.mountHandler = mountHandler;
        // The field named stateContainer holds the ComponentContext argument, and the field named
        // componentContext holds the StateContainer argument. equals, hashCode and toString use
        // the fields by those names.
        this.stateContainer = componentContext;
        this.componentContext = stateContainer;
        this.hierarchy = componentTree;
        this.tracing = z;
        this.rootId = i;
        this.children = list;
        this.layoutCache = resultHolder;
        this.listener = threadScope;
        // The reference starts out holding the same StateContainer object that the
        // componentContext field holds.
        this.pendingContext = new AtomicReference(stateContainer);
    }

    @Override
    public boolean isTracing() {
        return this.tracing;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RenderInput)) {
            return false;
        }
        RenderInput renderInput = (RenderInput) obj;
        // Every field goes through SharedChecks.areEqual except the tracing flag and rootId, which
        // are compared by value. The && chain stops at the first mismatch.
        return SharedChecks.areEqual(this.layoutContext, renderInput.layoutContext) && SharedChecks.areEqual(this.mountHandler, renderInput.mountHandler) && SharedChecks.areEqual(this.stateContainer, renderInput.stateContainer) && SharedChecks.areEqual(this.componentContext, renderInput.componentContext) && SharedChecks.areEqual(this.hierarchy, renderInput.hierarchy) && isTracing() == renderInput.isTracing() && this.rootId == renderInput.rootId && SharedChecks.areEqual(this.children, renderInput.children) && SharedChecks.areEqual(this.layoutCache, renderInput.layoutCache) && SharedChecks.areEqual(this.listener, renderInput.listener);
    }

    @Override
    public int hashCode() {
        // The hash starts from layoutContext times 31 and folds in each later field in the same
        // order as equals.
        int layoutHash = SharedHelpers.hashOrZero(this.layoutContext) * 31;
        int mountHash = SharedHelpers.combineHash(this.mountHandler, layoutHash);
        int stateHash = SharedHelpers.combineHash(this.stateContainer, mountHash);
        int contextHash = SharedHelpers.combineHash(this.componentContext, stateHash);
        int hierarchyHash = SharedHelpers.combineHash(this.hierarchy, contextHash);
        // BooleanHashHelper adds the tracing flag, then rootId is added. After that, children,
        // layoutCache and listener are each folded in with a further multiply by 31.
        return (((BooleanHashHelper.combine(hierarchyHash, isTracing()) + this.rootId) * 31 + SharedHelpers.hashOrZero(this.children)) * 31 + SharedHelpers.hashOrZero(this.layoutCache)) * 31 + CollectionFactory.hashOf(this.listener);
    }

    @Override
    public String toString() {
        StringBuilder builder = SharedHelpers.newBuilder();
        // Each field is preceded by its own fixed label, in the same order as in equals.
        builder.append(decode(0, 19, 19610));
        builder.append(this.layoutContext);
        builder.append(decode(19, 29, 19494));
        builder.append(this.mountHandler);
        builder.append(decode(29, 41, 18394));
        builder.append(this.stateContainer);
        builder.append(decode(41, 49, 30350));
        builder.append(this.componentContext);
        builder.append(decode(49, 61, 16715));
        builder.append(this.hierarchy);
        builder.append(decode(61, 79, 18895));
        builder.append(isTracing());
        builder.append(decode(79, 89, 16446));
        builder.append(this.rootId);
        builder.append(decode(89, 105, 18173));
        builder.append(this.children);
        builder.append(decode(105, 115, 19388));
        builder.append(this.layoutCache);
        builder.append(decode(115, 136, 24505));
        // The last field, listener, is appended and the text finished by
        // ComposeChanges.appendAndClose.
        return ComposeChanges.appendAndClose(this.listener, builder);
    }
}
