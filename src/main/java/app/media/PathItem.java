package app.media;

/**
 * An item that sits on a node of a layout tree while it is attached; its node is null otherwise.
 */
public class PathItem {
    public LayoutTreeNode node;
}
