package app.media;

import java.util.List;

/**
 * The contact list's contact items and the click callback for a contact (held; nothing here shows them).
 */
public final class ContactItemContent {
    public final List contacts;
    public final ErrorCallback2 onContactClick;

    public ContactItemContent(List contacts, ErrorCallback2 onContactClick) {
        this.contacts = contacts;
        this.onContactClick = onContactClick;
    }
}
