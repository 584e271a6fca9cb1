package app.media;

/**
 * The export policy that a writer falls back to.
 */
public final class FallbackPolicy implements Policy {
    public final int kind;

    public FallbackPolicy(int kind) {
        this.kind = kind;
    }
}
