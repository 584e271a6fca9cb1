package app.media;

/**
 * What a path of a filter expression gives when the document has nothing there.
 */
public class VoidValue extends MatchValue {

    @Override
    public String toString() {
        return "void";
    }
}
