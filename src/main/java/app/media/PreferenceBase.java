package app.media;

/**
 * The base of the media code's preference holders.
 */
public abstract class PreferenceBase {
    public PreferenceBase() {
    }
}
