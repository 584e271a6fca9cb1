package app.media;

/**
 * A drop shadow: its offset, its blur radius and its colour.
 */
public final class ShadowParams {
    public final float dx;
    public final float dy;
    public final float radius;
    public final int color;

    public ShadowParams(float dx, float dy, float radius, int color) {
        this.dx = dx;
        this.dy = dy;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShadowParams)) {
            return false;
        }
        ShadowParams shadow = (ShadowParams) other;
        return dx == shadow.dx && dy == shadow.dy && radius == shadow.radius && color == shadow.color;
    }

    @Override
    public int hashCode() {
        return ((Float.hashCode(dx) * 31 + Float.hashCode(dy)) * 31 + Float.hashCode(radius)) * 31 + color;
    }
}
