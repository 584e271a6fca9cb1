package app.media;

/**
 * The export policy that writes as asked, the writer's default.
 */
public final class NoOpPolicy implements Policy {
    public final int kind;

    public NoOpPolicy(int kind) {
        this.kind = kind;
    }
}
