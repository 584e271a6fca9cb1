package app.media;

/**
 * An image that is one plain colour (ARGB).
 */
public final class ColorWrapper implements ImageHierarchy {
    public final int color;

    public ColorWrapper(int color) {
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorWrapper && ((ColorWrapper) other).color == color;
    }

    @Override
    public int hashCode() {
        return color;
    }
}
