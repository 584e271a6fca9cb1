package app.media;

/**
 * Handed to a child that asks for it while it is measured: the measure in progress.
 */
public final class MeasureCallback {
    public final InFlightMeasure measure;

    public MeasureCallback(InFlightMeasure measure) {
        this.measure = measure;
    }
}
