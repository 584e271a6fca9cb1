// Stand-in for the device window extensions' split attributes, which the device provides and no registry serves: plain, as on a device without embedding support.
package androidx.window.extensions.embedding;

/** How a split is laid out: its type (ratio, hinge or expanded containers), with its builder. */
public class SplitAttributes {
    /** Builds SplitAttributes. */
    public static final class Builder {
    }

    /** The type of a split. */
    public static class SplitType {
        /** A split at a ratio of the window. */
        public static final class RatioSplitType extends SplitType {
        }

        /** A split along the device's hinge. */
        public static final class HingeSplitType extends SplitType {
        }

        /** Both containers expanded to the whole window. */
        public static final class ExpandContainersSplitType extends SplitType {
        }
    }
}
