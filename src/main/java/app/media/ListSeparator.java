package app.media;

/**
 * The separator item between the contact list's share link and its contacts.
 */
public final class ListSeparator {
    public static final ListSeparator INSTANCE = new ListSeparator();

    private ListSeparator() {
    }
}
