package app.media;

/**
 * The settings menu's terms entry.
 */
public final class TermsItem extends SettingsMenuItem {
    public TermsItem(AppContext appContext) {
        super(appContext);
    }
}
