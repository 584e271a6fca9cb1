package app.media;

/**
 * Runs a call on a target; the kind says which call.
 * Kind 47: a SampleWindow's expiry, which drops the samples whose time has passed.
 */
public final class DebugLogger3 implements Runnable {
    public final Object target;
    public final int kind;

    public DebugLogger3(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 47:
                ((SampleWindow) target).dropExpired();
                return;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
