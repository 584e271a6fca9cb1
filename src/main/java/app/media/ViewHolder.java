package app.media;

/**
 * A node of the composed layout tree: the owner it is attached to (null while detached), its depth
 * in the tree, and how it measures its children.
 */
public class ViewHolder {
    public Object node;
    public int depth;
    public SlotRequest measurePolicy;
    public Layout layout;

    /** Gives the node a new way to measure its children. */
    public void attach(SlotRequest measurePolicy) {
        this.measurePolicy = measurePolicy;
    }
}
