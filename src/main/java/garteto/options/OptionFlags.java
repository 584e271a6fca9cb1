package garteto.options;

/**
 * The flags that a subscription turns on. The four {@link SubscriptionOptions} flags are these four, in order.
 */
public interface OptionFlags extends SubscriptionOptions {
    boolean isSecure();

    boolean isVerbose();

    boolean isRetryable();

    boolean isTracking();

    @Override
    default boolean isPrimary() {
        return isSecure();
    }

    @Override
    default boolean isSecondary() {
        return isVerbose();
    }

    @Override
    default boolean isTertiary() {
        return isRetryable();
    }

    @Override
    default boolean isQuaternary() {
        return isTracking();
    }
}
