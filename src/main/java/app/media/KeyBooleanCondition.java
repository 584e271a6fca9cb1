package app.media;

/**
 * A condition that the value at path is the boolean expected. A path that starts with the
 * context's path prefix is read from the context; any other path is compared as it stands.
 */
public final class KeyBooleanCondition implements Condition {
    public final String path;
    public final boolean expected;

    public KeyBooleanCondition(String path, boolean expected) {
        this.path = path;
        this.expected = expected;
    }

    @Override
    public boolean matches(EvalContext context) {
        return Boolean.valueOf(this.expected).equals(AndroidUtils.resolveStringIfPrefixed(context, this.path, 1));
    }
}
