package app.media;

/**
 * A node of a component tree's layout: the Yoga node that lays it out and the layout that it produced.
 */
public class ComponentNode {
    public final YogaNodeHolder yogaHolder;
    public ComponentLayout layout;

    public ComponentNode(YogaNodeHolder yogaHolder, ComponentLayout layout) {
        this.yogaHolder = yogaHolder;
        this.layout = layout;
    }

    public ComponentLayout getLayout() {
        return this.layout;
    }
}
