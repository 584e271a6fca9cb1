package app.media;

/** The kind of object that supplies message keys, looked up by class name or given by its defaults. */
public interface MessageKey {
}
