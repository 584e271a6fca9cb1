package app.media;

/** A value not computed yet. */
public final class Absent extends ValueBase3 {
    public static final Absent INSTANCE = new Absent();

    private Absent() {
    }
}
