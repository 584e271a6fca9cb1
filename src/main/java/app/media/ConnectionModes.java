package app.media;

/** The modes of a device link; in the alternate mode the retry scheduler also follows the link's mode. */
public enum ConnectionModes {
    STANDARD,
    ALTERNATE
}
