package app.media;

/**
 * The settings menu's rate-the-app entry.
 */
public final class RateItem extends SettingsMenuItem {
    public RateItem(AppContext appContext) {
        super(appContext);
    }
}
