/*
 * Orders PathItems by where their layout nodes sit in a tree. Items for which NodeKinds.hasNode is
 * false sort after items with a node and tie with each other. Otherwise toStack collects each
 * node's ancestor chain root first, and the first depth at which the two chains differ decides the
 * order by comparing getOrder() of the nodes there. Nodes that SharedChecks.areEqual treats as
 * equal give 0. The class has no fields, so the shared INSTANCE can serve every caller.
 */
package app.media;

import java.util.Comparator;

public final class PathComparator implements Comparator {
    public static final PathComparator INSTANCE = new PathComparator(0);

    // XOR-decodes the characters [i, i2) of encodedChars.
    private static String decodeString(int i, int i2, int xorKey) {
        char[] output = new char[i2 - i];
        
        for (int index = 0; index < i2 - i; index++) {
            output[index] = (char) (encodedChars[i + index] ^ xorKey);
        }

        return new String(output);
    }

    public PathComparator() {}

    public PathComparator(int i) {}

    // Collects the node and its ancestors, root first.
    public static final NodeStack toStack(LayoutTreeNode layoutTreeNode) {
        LayoutTreeNode[] elements = new LayoutTreeNode[16];
        NodeStack nodeStack = new NodeStack(elements);
        for (LayoutTreeNode temp = layoutTreeNode; temp != null; temp = temp.getParent()) {
            // Inserting at the front on each step up the parent chain leaves the root at position
            // 0 and the given node last.
            nodeStack.insert(0, temp);
        }
        return nodeStack;
    }

    public int comparePaths(PathItem path1, PathItem path2) {

        boolean hasPath1 = NodeKinds.hasNode(path1);
        boolean hasPath2 = NodeKinds.hasNode(path2);

        if (!hasPath1) {
            if (hasPath2) {
                return 1;
            }
            return 0;
        }

        if (!hasPath2) {
            return -1;
        }

        LayoutTreeNode modPath1 = NodeConverter.nodeOf(path1);
        LayoutTreeNode modPath2 = NodeConverter.nodeOf(path2);

        if (SharedChecks.areEqual(modPath1, modPath2)) {
            return 0;
        }

        NodeStack path1Stack = toStack(modPath1);
        NodeStack path2Stack = toStack(modPath2);

        // Both chains are compared only up to the last index of the shorter one. For example,
        // chains of sizes 3 and 5 give a minimum of 2, so depths 0 to 2 are checked.
        int minStackSize = Math.min(path1Stack.size - 1, path2Stack.size - 1);

        if (minStackSize >= 0) {
            for (int i = 0; i <= minStackSize; i++) {
                if (!SharedChecks.areEqual(path1Stack.items[i], path2Stack.items[i])) {
                    // At the first differing depth the two nodes are compared by getOrder(), so
                    // the order between the branches they head decides the result for everything
                    // below them.
                    return SharedChecks.compare(
                            ((LayoutTreeNode) path1Stack.items[i]).getOrder(),
                            ((LayoutTreeNode) path2Stack.items[i]).getOrder()
                    );
                }
            }
        }

        // Reached when no compared depth differed, or when either chain was empty.
        throw StringBuilders.newException(decodeString(0, 64, -9593));
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Casts both arguments, so anything other than a PathItem throws ClassCastException.
        return comparePaths((PathItem) obj, (PathItem) obj2);
    }

    private static short[] encodedChars = {
            -9532, -9496, -9486, -9493, -9501, -9561, -9495, -9496, -9485, -9561, -9503, -9490,
            -9495, -9501, -9561, -9498, -9561, -9500, -9496, -9494, -9494, -9496, -9495, -9561, -9498, -9495, -9500,
            -9502, -9484, -9485, -9496, -9483, -9561, -9499, -9502, -9485, -9488, -9502, -9502, -9495, -9561, -9485,
            -9489, -9502, -9561, -9485, -9488, -9496, -9561, -9535, -9496, -9500, -9486, -9484, -9526, -9496, -9501,
            -9490, -9503, -9490, -9502, -9483, -9484, -9559
    };

}
