package app.media;

/**
 * The settings menu's toggle entry.
 */
public class ToggleItem extends MenuItem2 {
    public ToggleItem(AppContext appContext) {
        super(appContext);
    }
}
