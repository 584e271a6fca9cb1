package app.media;

/** A setting shown in a dialog: its alignment, key, value, title resource and three switches. */
public abstract class SettingBase {
    public final TextAlignment alignment;
    public final String key;
    public final String value;
    public final int titleRes;
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public SettingBase(TextAlignment alignment, String key, String value, int titleRes, boolean first, boolean second, boolean third) {
        this.alignment = alignment;
        this.key = key;
        this.value = value;
        this.titleRes = titleRes;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
