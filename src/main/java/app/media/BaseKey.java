package app.media;

/**
 * Common base of a closed family of value types (FirstMarker2.java IndexKey.java SecondMarker2.java ...). Each subtype defines its own equals,
 * hashCode and toString.
 */
public abstract class BaseKey {
}
