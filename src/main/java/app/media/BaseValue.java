package app.media;

/**
 * Common base of a closed family of value types (PlainBooleanValue.java FlagValue.java StyleValue.java ...). Each subtype defines its own equals,
 * hashCode and toString.
 */
public abstract class BaseValue {
}
