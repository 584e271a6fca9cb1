package app.media;

import kotlin.jvm.functions.Function0;

/**
 * The contact list's share link item and its click callback (held; nothing here shows it).
 */
public final class ShareLinkItemContent {
    public final Function0 onShareLinkClick;

    public ShareLinkItemContent(Function0 onShareLinkClick) {
        this.onShareLinkClick = onShareLinkClick;
    }
}
