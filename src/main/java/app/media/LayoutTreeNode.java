package app.media;

/**
 * A node of a layout tree: its parent (null for the root) and its place among its parent's children.
 */
public interface LayoutTreeNode {
    LayoutTreeNode getParent();

    int getOrder();
}
