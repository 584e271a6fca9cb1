package app.media;

/**
 * The settings menu's about entry.
 */
public final class AboutItem extends MenuItem2 {
    public AboutItem(AppContext appContext) {
        super(appContext);
    }
}
