package app.media;

/**
 * A remembered on/off state of a sheet; it starts as given and may be switched.
 */
public final class FlagState {
    public boolean value;

    public FlagState(boolean value) {
        this.value = value;
    }
}
