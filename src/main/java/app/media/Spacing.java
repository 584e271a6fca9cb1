package app.media;

/** A box's spacing in pixels, one value a side (left, top, right, bottom). */
public final class Spacing {
    /** Sets the value of one edge in a spacing's edge values. */
    public static final EdgeSetter EDGE_SETTER = new EdgeSetter();

    public final float[] values = new float[Edge.values().length];
    /** The same values, read by {@link Edge}. */
    public final float[] edges = values;

    public static final class EdgeSetter {
        public void set(Edge edge, float[] edges, int pixels) {
            edges[edge.ordinal()] = pixels;
        }
    }
}
