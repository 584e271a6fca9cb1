package app.media;

/**
 * The cancel token of a request that was never started: cancelling it does nothing.
 */
public final class InertCancelToken {
    public final int kind;

    public InertCancelToken(int kind) {
        this.kind = kind;
    }
}
