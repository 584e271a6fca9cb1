package app.media;

/**
 * Makes the split priorities that are given by a weight strictly between 0 and 1.
 */
public final class PriorityFactory {
    private PriorityFactory() {
    }

    /** A priority of the weight, labelled with it, for example "ratio:0.5". */
    public static WeightedPriority fromWeight(float weight) {
        if (!(weight > 0.0f && weight < 1.0f)) {
            throw new IllegalArgumentException("Weight must be between 0.0 and 1.0, exclusive: " + weight);
        }
        return new WeightedPriority("ratio:" + weight, weight);
    }
}
