package app.media;

import kotlin.Lazy;

/**
 * Hands out the image pipeline's steps, each built lazily from the base step.
 */
public final class TranscoderSchedulerSource {
    public final Lazy baseScheduler;

    public TranscoderSchedulerSource(Lazy baseScheduler) {
        this.baseScheduler = baseScheduler;
    }
}
