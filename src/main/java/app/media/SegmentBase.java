package app.media;

/**
 * The base of a representation's segment description: its initialization range, and the
 * timescale (ticks a second) and presentation time offset (in ticks) that its segment times are
 * given in.
 */
public abstract class SegmentBase {
    public final LabeledRange initialization;
    public final long timescale;
    public final long presentationTimeOffset;

    public SegmentBase(LabeledRange initialization, long timescale, long presentationTimeOffset) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }
}
