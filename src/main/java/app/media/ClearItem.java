package app.media;

/**
 * The settings menu's clear entry.
 */
public final class ClearItem extends SettingsMenuItem {
    public ClearItem(AppContext appContext) {
        super(appContext);
    }
}
