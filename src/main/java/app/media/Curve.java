package app.media;

/**
 * One axis of a velocity tracker: up to 20 recent samples of time (milliseconds) and position,
 * from which evaluate() gives the velocity, in units a second, as the slope of their
 * least-squares line, held within the given maximum.
 */
public final class Curve {
    /** The samples, each a float[] of {time, value}; slots past size are null. */
    public final Object[] points = new Object[20];
    public int size;

    public Curve(Integer limit, boolean differential) {
    }

    public float evaluate(float maximum) {
        int count = 0;
        double sumT = 0, sumV = 0, sumTT = 0, sumTV = 0;
        for (int i = 0; i < size; i++) {
            float[] sample = (float[]) points[i];
            if (sample == null) {
                continue;
            }
            double value = sample[1];
            double t = sample[0] / 1000.0;
            sumT += t;
            sumV += value;
            sumTT += t * t;
            sumTV += t * value;
            count++;
        }
        double denominator = count * sumTT - sumT * sumT;
        if (count < 2 || denominator == 0) {
            return 0f;
        }
        float velocity = (float) ((count * sumTV - sumT * sumV) / denominator);
        return Math.max(-maximum, Math.min(maximum, velocity));
    }
}
