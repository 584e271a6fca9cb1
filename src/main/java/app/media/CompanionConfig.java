package app.media;

/** The companion of SettingsHolder; it holds nothing. */
public final class CompanionConfig {
    public CompanionConfig(int unused) {
    }
}
