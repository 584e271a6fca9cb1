package app.media;

/** The ConfigEntry3 that ConfigEntryHolder falls back on. */
public final class ConfigDefaults extends ConfigEntry3 {
    public ConfigDefaults(int unused) {
    }
}
