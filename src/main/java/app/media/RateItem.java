package app.media;

/**
 * The settings menu's rate-the-app entry.
 */
public final class RateItem extends MenuItem2 {
    public RateItem(AppContext appContext) {
        super(appContext);
    }
}
