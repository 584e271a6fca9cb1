package app.media;

/** A settings map implementation: the one looked up by name, or the fallback that SettingMapHolder builds. */
public class SettingMap {
    public final int variant;

    public SettingMap(int variant) {
        this.variant = variant;
    }
}
