package app.media;

/**
 * The node of the layout tree that an item sits on.
 */
public final class NodeConverter {
    private NodeConverter() {
    }

    /** Throws IllegalStateException for an item that is not attached. */
    public static LayoutTreeNode nodeOf(PathItem item) {
        LayoutTreeNode node = item.node;
        if (node == null) {
            throw new IllegalStateException("item is not attached to a node");
        }
        return node;
    }
}
