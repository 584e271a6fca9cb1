package common;

/**
 * The padding around a button's content, in dp.
 */
public final class BoxDefaults {
    public final float horizontal;
    public final float vertical;

    public BoxDefaults(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public static BoxDefaults padding(float horizontal, float vertical) {
        return new BoxDefaults(horizontal, vertical);
    }
}
