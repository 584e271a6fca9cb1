package X;

/**
 * A schema type handed to ValueDecoder.resolve.
 */
public interface CachedValue {
}
