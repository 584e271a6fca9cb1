package app.media;

/**
 * Base of the mappers from a value kind to its name (TypeNameMapper.java).
 */
public abstract class ValueKind {
}
