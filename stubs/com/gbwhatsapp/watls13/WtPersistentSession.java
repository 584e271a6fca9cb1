// Stand-in for the messenger's persisted TLS 1.3 session (no registry serves it): what a session store keeps.
package com.gbwhatsapp.watls13;

import java.util.Map;
import java.util.Set;

/**
 * A TLS 1.3 session to persist: the server's host, cipher suite and port, its PSKs, and its
 * certificates by key.
 */
public final class WtPersistentSession {
    public final String host;
    public final String cipherSuite;
    public final Set pskSet;
    public final Map certificatesByKey;
    public final int port;

    public WtPersistentSession(String host, String cipherSuite, Set pskSet, Map certificatesByKey, int port) {
        this.host = host;
        this.cipherSuite = cipherSuite;
        this.pskSet = pskSet;
        this.certificatesByKey = certificatesByKey;
        this.port = port;
    }
}
