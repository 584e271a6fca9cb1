package app.media;

/**
 * Writes the values of one scope (an object, a list or a map) and closes it.
 */
public interface JsonValueWriter {
    void endScope();
}
