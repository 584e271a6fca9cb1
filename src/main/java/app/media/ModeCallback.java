package app.media;

/**
 * A retry scheduler's callback for the link's mode, left with the client in the alternate mode.
 */
public final class ModeCallback {
    public final RetryScheduler target;

    public ModeCallback(RetryScheduler target) {
        this.target = target;
    }
}
