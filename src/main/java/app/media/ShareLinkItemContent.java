package app.media;

/**
 * The contact list's share link item; tapping it calls its click callback.
 */
public final class ShareLinkItemContent {
    public final Callback7 onShareLinkClick;

    public ShareLinkItemContent(Callback7 onShareLinkClick) {
        this.onShareLinkClick = onShareLinkClick;
    }
}
