/*
 * Builds ShaderCandidate objects from a layout tree. createCandidate starts from a resolver's root
 * ComponentNode and pins its result, while collectCandidates makes one attempt per child through
 * the shared ShaderCandidate.factory and keeps the non-null results. buildCandidate is
 * synchronized on the factory and rejects placeholder nodes and out-of-range item indices before
 * constructing a candidate.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.List;

public final class EffectCandidateFactory {
    private static short[] encodedStrings = {-7883, -7884, -7889, -7895, -7874, -7874, -1620, -1647, -1639, -1652, -1654, -1635, -1652, -1651, -1591, -1637, -1658, -1658, -1635, -1591, -1635, -1658, -1591, -1653, -1652, -1591, -1656, -1591, -1627, -1664, -1635, -1663, -1658, -1627, -1656, -1648, -1658, -1636, -1635, -1605, -1652, -1638, -1636, -1659, -1635};

    public static final String formatTag(PathOrigin pathOrigin, String str) {
        Object obj;
        ContextInfo contextInfo = pathOrigin.context;
        if (contextInfo != null) {
            obj = contextInfo.tag;
        } else {
            obj = null;
        }
        // When there is no context or its tag is null, a decoded fallback label is used instead;
        // CamelCaseHelper.joinTag joins it with str using ':' as the separator.
        return CamelCaseHelper.joinTag(str, SharedHelpers.newBuilder().append(obj == null ? decodeString(0, 6, -7845) : obj), ':');
    }

    private static String decodeString(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public EffectCandidateFactory() {
    }

    /**
     * Each child is passed the SharedHelpers.sizeOf value of its own layout items, floored at
     * zero, along with the parent's offsets at that child's index; i and i2 are forwarded
     * unchanged as the last two arguments. Children for which the factory returns null are
     * skipped.
     */
    public static final CandidateList collectCandidates(ComponentNode componentNode, int i, int i2) {
        CandidateList candidates = RecordHashes.newList();
        List list = componentNode.children;
        int size = list.size();
        for (int i3 = 0; i3 < size; i3++) {
            ComponentNode child = (ComponentNode) list.get(i3);
            int sizeOf = SharedHelpers.sizeOf(child.layout().items);
            if (sizeOf < 0) {
                sizeOf = 0;
            }
            ShaderCandidate buildCandidate = ShaderCandidate.factory.buildCandidate(child, sizeOf, componentNode.offsetXAt(i3), componentNode.offsetYAt(i3), i, i2);
            if (buildCandidate != null) {
                ((AbstractCollection) candidates).add(buildCandidate);
            }
        }
        return RecordHashes.build(candidates);
    }

    public final ShaderCandidate createCandidate(LayoutResolver layoutResolver) {
        if (layoutResolver == null) {
            return null;
        }
        LayoutNode layoutNode = layoutResolver.rootView;
        if (layoutNode != null && !(layoutNode instanceof PlaceholderNode)) {
            if (!(layoutNode instanceof ComponentNode)) {
                // Any root other than a ComponentNode or a PlaceholderNode is an error rather than
                // a null result.
                throw SharedHelpers.newException(decodeString(6, 45, -1559));
            }
            ComponentNode componentNode = (ComponentNode) layoutNode;
            // The last item index is clamped to 0: three items give 2, and an empty list gives 0,
            // which buildCandidate then rejects as out of range and returns null.
            int lastIndex = componentNode.layout().items.size() - 1;
            ShaderCandidate buildCandidate = buildCandidate(componentNode, lastIndex < 0 ? 0 : lastIndex, 0, 0, 0, 0);
            if (buildCandidate != null) {
                buildCandidate.pinned = true;
                return buildCandidate;
            }
        }
        return null;
    }

    public final ShaderCandidate buildCandidate(ComponentNode componentNode, int i, int i2, int i3, int i4, int i5) {
        synchronized (this) {
            ComponentLayout layout = componentNode.layout();
            PathOrigin pathOrigin = componentNode.origin;
            if (!(componentNode instanceof PlaceholderNode)) {
                List list = layout.items;
                // The index must be below the item count; otherwise no candidate is made.
                if (i < list.size()) {
                    formatTag(pathOrigin, PathOrigin.fromItem(list.get(i)));
                    ComponentLayout layout2 = componentNode.layout();
                    return new ShaderCandidate(componentNode, layout2, i, i2, i3, i4, i5);
                }
            }
            return null;
        }
    }

    public EffectCandidateFactory(int i) {
    }
}
