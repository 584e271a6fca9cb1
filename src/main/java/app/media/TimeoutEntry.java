package app.media;

/**
 * One timeout of the video player and its setting; the timeout starts at the setting's default
 * and follows the connection quality on each update.
 */
public final class TimeoutEntry {
    public final TimeoutConfig config;
    public int timeoutMs;

    public TimeoutEntry(TimeoutConfig config) {
        this.config = config;
        this.timeoutMs = config.defaultValue;
    }

    public void update(QualityLevel qualityLevel) {
        this.timeoutMs = config.valueFor(qualityLevel);
    }
}
