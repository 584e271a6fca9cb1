package garteto.options;

/**
 * What a subscription opens, as four flags; {@link OptionFlags} is the same set under its own names.
 */
public interface SubscriptionOptions {
    boolean isPrimary();

    boolean isSecondary();

    boolean isTertiary();

    boolean isQuaternary();
}
