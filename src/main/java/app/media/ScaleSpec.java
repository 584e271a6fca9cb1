package app.media;

/**
 * Scales what it modifies by percent out of base (100 gives the original size); a null percent
 * leaves the size unchanged.
 */
public final class ScaleSpec extends Transform {
    public final Integer percent;
    public final float base;

    public ScaleSpec(Integer percent, float base) {
        this.percent = percent;
        this.base = base;
    }
}
