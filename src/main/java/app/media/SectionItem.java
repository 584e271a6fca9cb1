package app.media;

/**
 * The settings menu's section entry, enabled by the gates of its configuration.
 */
public final class SectionItem extends SettingsMenuItem {
    public final Object config;

    public SectionItem(AppContext appContext, Object config) {
        super(appContext);
        this.config = config;
    }
}
