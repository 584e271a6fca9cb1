package app.media;

/**
 * A value that a listener is handed by reference (ReferenceValue.java wraps it).
 */
public interface ValueReference {
}
