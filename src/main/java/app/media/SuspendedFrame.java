package app.media;

/**
 * The frame of a suspended stage: the step it stopped at (its label) and the result it resumes with.
 * Resuming marks the label as resumed (its high bit), runs the stage again with this frame, and hands
 * what the stage ends with, or the exception it throws, to the continuation that called it, unless it
 * suspends again.
 */
public abstract class SuspendedFrame implements ContinuationCallback {
    public final SuspendStage stage;
    public final ContinuationCallback completion;
    public Object result;
    public int label;

    protected SuspendedFrame(SuspendStage stage, ContinuationCallback completion) {
        this.stage = stage;
        this.completion = completion;
    }

    @Override
    public final void resumeWith(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome;
        try {
            outcome = this.stage.invokeSuspend(null, this);
            if (outcome == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return;
            }
        } catch (Throwable error) {
            outcome = Results.createFailure(error);
        }
        if (this.completion != null) {
            this.completion.resumeWith(outcome);
        }
    }
}
