package app.media;

/**
 * What a FuzzyMatcher runs in: the provider that it asks before each match.
 */
public final class MatcherContext {
    public final ValueProvider provider;

    public MatcherContext(ValueProvider provider) {
        this.provider = provider;
    }
}
