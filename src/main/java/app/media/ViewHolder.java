package app.media;

/**
 * A node of the composed layout tree: the owner it is attached to (null while detached), its depth
 * in the tree, how it measures its children, and whether it must be measured and laid out again.
 */
public class ViewHolder {
    public Object node;
    public int depth;
    public SlotRequest measurePolicy;
    public boolean layoutRequested;

    /** Gives the node a new way to measure its children, which asks for a new layout. */
    public void attach(SlotRequest measurePolicy) {
        this.measurePolicy = measurePolicy;
        this.layoutRequested = true;
    }
}
