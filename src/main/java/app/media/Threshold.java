package app.media;

/**
 * A metric's threshold: the value and the range unit that it is given in (MetricMap.java).
 */
public final class Threshold {
    public final Integer unit;
    public final float value;

    public Threshold(Integer unit, float value) {
        this.unit = unit;
        this.value = value;
    }
}
