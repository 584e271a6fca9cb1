package app.media;

/**
 * The settings menu's share entry, with its share choices.
 */
public final class ShareItem2 extends MenuItem2 {
    public ShareItem2(AppContext appContext) {
        super(appContext);
    }
}
