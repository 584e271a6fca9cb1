package app.media;

/**
 * The shared empty float array of the open-addressing collections (FloatSet.java).
 */
public final class EmptyFloats {
    public static final float[] EMPTY = new float[0];

    private EmptyFloats() {
    }
}
