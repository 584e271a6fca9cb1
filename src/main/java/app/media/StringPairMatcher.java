package app.media;

/**
 * A condition that the text at key equals the expected text. A key that starts with the context's
 * path prefix is read from the context; any other key is compared as it stands.
 */
public final class StringPairMatcher implements Condition {
    public final String key;
    public final String value;

    public StringPairMatcher(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean matches(EvalContext context) {
        return ValueUtils.valuesEqual(AndroidUtils.resolveStringIfPrefixed(context, this.key, 1), this.value);
    }
}
