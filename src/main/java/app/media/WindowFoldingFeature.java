package app.media;

/**
 * A fold or hinge that crosses the window, in the app's terms: its bounds, its posture (Flavor)
 * and its kind (FoldingFeatureType).
 */
public final class WindowFoldingFeature {
    public final RectBounds bounds;
    public final Flavor state;
    public final FoldingFeatureType type;

    public WindowFoldingFeature(RectBounds bounds, Flavor state, FoldingFeatureType type) {
        this.bounds = bounds;
        this.state = state;
        this.type = type;
    }

    @Override
    public String toString() {
        return type + " " + state + " " + bounds;
    }
}
