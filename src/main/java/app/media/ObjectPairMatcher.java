package app.media;

/**
 * A condition that the value at key equals the expected value. A key string that starts with the
 * context's path prefix is read from the context; any other key is compared as it stands.
 */
public final class ObjectPairMatcher implements Condition {
    public final Object key;
    public final Object value;

    public ObjectPairMatcher(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean matches(EvalContext context) {
        Object left = AndroidUtils.resolveStringIfPrefixed(context, this.key, this.key instanceof String ? 1 : 0);
        return ValueUtils.valuesEqual(left, this.value);
    }
}
