package app.media;

/**
 * The media code's configuration key sets under the name that the menu and call code read them by
 * (see ConfigKeys).
 */
public final class ConfigSource2 {
    public static final ConfigKeys DEFAULT = ConfigKeys.DEFAULT;

    private ConfigSource2() {
    }
}
