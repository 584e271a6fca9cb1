package app.media;

/**
 * The settings menu's terms entry.
 */
public final class TermsItem extends MenuItem2 {
    public TermsItem(AppContext appContext) {
        super(appContext);
    }
}
