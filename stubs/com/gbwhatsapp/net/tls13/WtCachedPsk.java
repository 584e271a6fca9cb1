// Stand-in for the messenger's cached TLS 1.3 PSK (no registry serves it): the values a session ticket gave.
package com.gbwhatsapp.net.tls13;

/**
 * A PSK from a NewSessionTicket: the server it is for, the PSK, the ticket's age add and lifetime
 * (4 bytes each), the ticket, the key its server certificates are filed under, and the most early
 * data it allows.
 */
public final class WtCachedPsk {
    public final String serverName;
    public final byte[] pskVal;
    public final byte[] ageAdd;
    public final byte[] lifetime;
    public final byte[] ticket;
    public final byte certificateKey;
    public final long maxEarlyDataSize;

    public WtCachedPsk(String serverName, byte[] pskVal, byte[] ageAdd, byte[] lifetime, byte[] ticket, byte certificateKey,
            long maxEarlyDataSize) {
        this.serverName = serverName;
        this.pskVal = pskVal;
        this.ageAdd = ageAdd;
        this.lifetime = lifetime;
        this.ticket = ticket;
        this.certificateKey = certificateKey;
        this.maxEarlyDataSize = maxEarlyDataSize;
    }
}
