package app.media;

/** A value of the evaluated document that is null. */
public class NullMarker extends MatchValue {
    public static final NullMarker INSTANCE = new NullMarker();
}
