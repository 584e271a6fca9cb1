package app.media;

/**
 * A caller waiting on a transfer, and the target that its result goes to.
 */
public class PendingTask {
    public final Target target;

    public PendingTask(Target target) {
        this.target = target;
    }

    /** Receives a transfer's result: its failure (null on success), the file's length and whether it failed. */
    public interface Target {
        void onResult(TransferRequest request, TransferFailure failure, Integer code, long length, boolean failed);
    }
}
