package app.media;

/**
 * A mapping that a MappedValue wraps.
 */
public interface MappingInfo {
}
