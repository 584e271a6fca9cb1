package app.media;

/** The ConfigEntryImplementation that ConfigEntryHolder falls back on. */
public final class ConfigDefaults extends ConfigEntryImplementation {
    public ConfigDefaults(int unused) {
    }
}
