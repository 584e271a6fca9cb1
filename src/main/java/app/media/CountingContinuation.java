package app.media;

/**
 * The frame of CountingStage's indexing step; keeps the downstream stage while the action runs.
 */
public final class CountingContinuation extends SuspendedFrame {
    public Object savedStage;

    public CountingContinuation(CountingStage stage, ContinuationCallback completion) {
        super(stage, completion);
    }
}
