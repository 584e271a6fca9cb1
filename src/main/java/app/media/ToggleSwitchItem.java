package app.media;

/**
 * The settings menu's toggle entry shown as a switch.
 */
public final class ToggleSwitchItem extends ToggleItem {
    public ToggleSwitchItem(AppContext appContext) {
        super(appContext);
    }
}
