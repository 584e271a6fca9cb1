package app.media;

/**
 * Paints with one colour (ARGB).
 */
public final class SolidColor extends PaintOp implements PaintSource {
    public final int color;

    public SolidColor(int color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof SolidColor && color == ((SolidColor) other).color);
    }

    @Override
    public int hashCode() {
        return color;
    }
}
