package app.media;

/**
 * The pair of values that a layout pass was configured with.
 */
public final class ConfigData {
    public final Object firstValue;
    public final Object secondValue;

    public ConfigData(Object firstValue, Object secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
