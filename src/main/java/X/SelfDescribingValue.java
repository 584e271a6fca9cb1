package X;

/**
 * A self-describing value.
 */
public abstract class SelfDescribingValue {
}
