package app.media;

/**
 * The settings menu's share entry, with its share choices.
 */
public final class ShareMenuItem extends SettingsMenuItem {
    public ShareMenuItem(AppContext appContext) {
        super(appContext);
    }
}
