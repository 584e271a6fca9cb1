package app.media;

/**
 * A codec mode, as ModeParser reads it from its name.
 */
public interface ModeSpec {
    int getMode();
}
