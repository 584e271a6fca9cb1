package app.media;

/** A path of a filter expression that the document does not have: no value at all. */
public class VoidValue extends MatchValue {
    public static final VoidValue INSTANCE = new VoidValue();
}
