package app.media;

/** The base of a design token spec: the token kind that it is resolved under. */
public abstract class SpecBase {
    public final Integer kind;

    protected SpecBase(Integer kind) {
        this.kind = kind;
    }
}
