package app.media;

/**
 * The colour that RenderOptions takes when none is given.
 */
public final class DefaultColor implements ColorValue {
    public static final DefaultColor INSTANCE = new DefaultColor();

    private DefaultColor() {
    }
}
