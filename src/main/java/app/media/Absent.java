package app.media;

/** A value not computed yet. */
public final class Absent extends ComputedValueState {
    public static final Absent INSTANCE = new Absent();

    private Absent() {
    }
}
