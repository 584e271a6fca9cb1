package app.media;

/**
 * The frame of CountingStage's memory-threshold step.
 */
public final class MemoryContinuation extends SuspendedFrame {
    public MemoryContinuation(CountingStage stage, ContinuationCallback completion) {
        super(stage, completion);
    }
}
