package app.media;

/** A key that a value or a command is looked up by. */
public interface Key {
}
