package app.media;

/** Makes a value when asked. */
public interface Factory {
    Object create();
}
