package app.media;

/**
 * The frame of CountingStage's skipping step.
 */
public final class ThrottleContinuation extends SuspendedFrame {
    public ThrottleContinuation(CountingStage stage, ContinuationCallback completion) {
        super(stage, completion);
    }
}
