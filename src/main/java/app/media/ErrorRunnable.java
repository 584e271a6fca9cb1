package app.media;

/**
 * Work posted to a thread's queue: the kind says what to run on the target.
 * Kind 4: the HandlerFrameTracker reports and resets its totals under the key.
 */
public final class ErrorRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public ErrorRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4:
                ((HandlerFrameTracker) target).reportAndReset(value);
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
