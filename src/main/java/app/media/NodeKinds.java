package app.media;

/**
 * Whether an item sits on a node of the layout tree.
 */
public final class NodeKinds {
    private NodeKinds() {
    }

    public static boolean hasNode(PathItem item) {
        return item.node != null;
    }
}
