package app.media;

/**
 * The settings menu's clear entry.
 */
public final class ClearItem extends MenuItem2 {
    public ClearItem(AppContext appContext) {
        super(appContext);
    }
}
