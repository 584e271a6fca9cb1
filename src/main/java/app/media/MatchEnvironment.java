package app.media;

/**
 * What a filter expression is evaluated against: the document at its root.
 */
public class MatchEnvironment {
    public final Object root;

    public MatchEnvironment(Object root) {
        this.root = root;
    }
}
