package app.media;

/**
 * An image that a composable draws, such as a button's leading icon: the drawable resource it was
 * loaded from and the loaded drawable, if any.
 */
public class ValueState {
    public final int resourceId;
    public final Object drawable;

    public ValueState(int resourceId, Object drawable) {
        this.resourceId = resourceId;
        this.drawable = drawable;
    }
}
