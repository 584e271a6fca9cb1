package app.media;

/**
 * The settings menu's help entry.
 */
public final class HelpItem extends MenuItem2 {
    public HelpItem(AppContext appContext) {
        super(appContext);
    }
}
