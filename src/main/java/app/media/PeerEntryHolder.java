package app.media;

import java.util.UUID;

/** A peer that a scan found, ready to connect to: its session once there is one, its link and the link's uuid. */
public final class PeerEntryHolder {
    public final Object session;
    public final LinkInfo link;
    public final UUID uuid;

    public PeerEntryHolder(Object session, LinkInfo link, UUID uuid) {
        this.session = session;
        this.link = link;
        this.uuid = uuid;
    }
}
