package app.media;

/** A settings set implementation: the one looked up by name, or the fallback that SettingSetHolder builds. */
public class SettingSet {
    public final int variant;

    public SettingSet(int variant) {
        this.variant = variant;
    }
}
