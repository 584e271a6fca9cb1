package app.media;

/** The sizes a size selector chose: the primary output, the secondary output and a third, each possibly null. */
public final class SizeResult {
    public final CameraSize primary;
    public final CameraSize secondary;
    public final CameraSize tertiary;

    public SizeResult(CameraSize primary, CameraSize secondary, CameraSize tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
