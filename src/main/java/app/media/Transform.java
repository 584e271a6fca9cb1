package app.media;

/**
 * A chain of layout and drawing modifiers: each link holds the chain before it (outer) and the
 * modifier it adds (inner).
 */
public class Transform {
    public final Transform outer;
    public final Transform inner;

    protected Transform() {
        this.outer = null;
        this.inner = null;
    }

    public Transform(Transform outer, Transform inner) {
        this.outer = outer;
        this.inner = inner;
    }
}
