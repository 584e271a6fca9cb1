package app.media;

/**
 * The settings menu's toggle entry.
 */
public class ToggleItem extends SettingsMenuItem {
    public ToggleItem(AppContext appContext) {
        super(appContext);
    }
}
