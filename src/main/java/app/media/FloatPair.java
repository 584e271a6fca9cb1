package app.media;

/** Two floats, one an axis (a scale, say). */
public final class FloatPair implements Context2 {
    public final float first;
    public final float second;

    public FloatPair(float first, float second) {
        this.first = first;
        this.second = second;
    }
}
