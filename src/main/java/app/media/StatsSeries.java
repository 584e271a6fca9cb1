package app.media;

/** A running series of values: how many, their sum and the largest. */
public final class StatsSeries {
    private long count;
    private double sum;
    private double max;

    /** The mean, the largest value, the count and the sum, in that order; all zero when empty. */
    public synchronized double[] snapshot() {
        double mean = count == 0 ? 0.0 : sum / count;
        return new double[] {mean, max, count, sum};
    }

    public synchronized void reset() {
        count = 0;
        sum = 0.0;
        max = 0.0;
    }
}
