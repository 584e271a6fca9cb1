package app.media;

/** A settings list implementation: the one looked up by name, or the fallback that SettingListHolder builds. */
public class SettingList {
    public final int variant;

    public SettingList(int variant) {
        this.variant = variant;
    }
}
