package app.media;

/**
 * The shape that RenderOptions takes when none is given.
 */
public final class DefaultShape implements ShapeValue {
    public static final DefaultShape INSTANCE = new DefaultShape();

    private DefaultShape() {
    }
}
