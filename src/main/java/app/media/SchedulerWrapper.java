package app.media;

/**
 * A pipeline step that wraps the step it hands its work on to.
 */
public final class SchedulerWrapper implements ImageTranscoderScheduler {
    public final ImageTranscoderScheduler inner;

    public SchedulerWrapper(ImageTranscoderScheduler inner) {
        this.inner = inner;
    }
}
