package app.media;

/** A nested filter in a filter expression, which a matcher applies to the value rather than compares. */
public class FunctionValue extends MatchValue {
    public final Matcher2 matcher;

    public FunctionValue(Matcher2 matcher) {
        this.matcher = matcher;
    }
}
