package app.media;

/**
 * The settings menu's help entry.
 */
public final class HelpItem extends SettingsMenuItem {
    public HelpItem(AppContext appContext) {
        super(appContext);
    }
}
