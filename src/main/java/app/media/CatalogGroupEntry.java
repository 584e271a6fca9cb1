package app.media;

import com.whatsapp.jid.UserJid;

/**
 * A member of a catalog group, shown as a child row: its name, its role and the user it stands for.
 */
public final class CatalogGroupEntry {
    public final String name;
    public final GroupRole role;
    public final UserJid jid;

    public CatalogGroupEntry(String name, GroupRole role, UserJid jid) {
        this.name = name;
        this.role = role;
        this.jid = jid;
    }

    @Override
    public String toString() {
        return name;
    }
}
