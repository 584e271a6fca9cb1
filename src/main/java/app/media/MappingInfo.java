package app.media;

/**
 * The mapping that a MappedValue wraps; two are equal when they are the same mapping.
 */
public final class MappingInfo {
}
