package app.media;

/**
 * The contact list's share link item and its click callback (held; nothing here shows it).
 */
public final class ShareLinkItemContent {
    public final Callback7 onShareLinkClick;

    public ShareLinkItemContent(Callback7 onShareLinkClick) {
        this.onShareLinkClick = onShareLinkClick;
    }
}
