package app.media;

/** The sizes a size selector chose: the primary output, the secondary output and a third, each possibly null. */
public final class SizeResult {
    public final Size4 primary;
    public final Size4 secondary;
    public final Size4 tertiary;

    public SizeResult(Size4 primary, Size4 secondary, Size4 tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
