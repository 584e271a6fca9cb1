package app.media;

/**
 * A measure in progress: the policy that is measuring.
 */
public final class InFlightMeasure {
    public final MeasurePolicy policy;

    public InFlightMeasure(MeasurePolicy policy) {
        this.policy = policy;
    }
}
