package app.media;

/**
 * The settings menu's about entry.
 */
public final class AboutItem extends SettingsMenuItem {
    public AboutItem(AppContext appContext) {
        super(appContext);
    }
}
