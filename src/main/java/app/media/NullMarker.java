package app.media;

/**
 * A null that the evaluated document holds, as a filter expression reads it.
 */
public class NullMarker extends MatchValue {
    public static final NullMarker INSTANCE = new NullMarker();


    @Override
    public String toString() {
        return "null";
    }
}
