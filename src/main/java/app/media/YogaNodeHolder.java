package app.media;

import com.facebook.yoga.YogaNode;

/**
 * Holds the Yoga node that lays out a component node.
 */
public final class YogaNodeHolder {
    public YogaNode yogaNode;

    public YogaNodeHolder(YogaNode yogaNode) {
        this.yogaNode = yogaNode;
    }
}
