package app.media;

import com.gbwhatsapp.net.tls13.WtCachedPsk;

import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;

/**
 * A TLS 1.3 session with a server: its host, port and cipher suite, the server's certificates,
 * the PSKs its tickets gave (and the one this connection resumes with, if any), and the ticket it
 * may be resumed with, or null when it has none.
 */
public class TlsSession implements SSLSession {
    public byte[] ticket;
    /** The PSK this connection offers for resumption, or null. */
    public WtCachedPsk cachedPsk;
    /** The PSKs the server's tickets gave. */
    public final Set<WtCachedPsk> pskSet = new LinkedHashSet<>();
    /** The server's certificates, filed under the key its PSKs carry. */
    public final Map<Byte, Certificate[]> certificatesByKey = new HashMap<>();
    /** When the session was last used, in wall-clock milliseconds. */
    public long lastUsed;

    private final String host;
    private final String cipherSuite;
    private final int port;
    private final long creationTime = System.currentTimeMillis();
    private final Map<String, Object> values = new HashMap<>();
    private Certificate[] peerCertificates;
    private boolean valid = true;

    public TlsSession() {
        this(null, null, null, -1);
    }

    public TlsSession(SessionCache cache, String host, String cipherSuite, int port) {
        this.host = host;
        this.cipherSuite = cipherSuite;
        this.port = port;
        this.lastUsed = creationTime;
    }

    /** The key this session's certificates are filed under: the resumed PSK's, or 0 for a full handshake. */
    public Byte cachedPskByte() {
        return cachedPsk != null ? cachedPsk.certificateKey : (byte) 0;
    }

    public void setCertificates(Certificate[] certificates) {
        this.peerCertificates = certificates;
    }

    /** The session id: the server's host and port, so that one server has one cached session. */
    @Override
    public byte[] getId() {
        return (host + ":" + port).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public SSLSessionContext getSessionContext() {
        return null;
    }

    @Override
    public long getCreationTime() {
        return creationTime;
    }

    @Override
    public long getLastAccessedTime() {
        return lastUsed;
    }

    @Override
    public void invalidate() {
        valid = false;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void putValue(String name, Object value) {
        values.put(name, value);
    }

    @Override
    public Object getValue(String name) {
        return values.get(name);
    }

    @Override
    public void removeValue(String name) {
        values.remove(name);
    }

    @Override
    public String[] getValueNames() {
        return values.keySet().toArray(new String[0]);
    }

    @Override
    public Certificate[] getPeerCertificates() {
        return peerCertificates;
    }

    @Override
    public Certificate[] getLocalCertificates() {
        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public javax.security.cert.X509Certificate[] getPeerCertificateChain() throws SSLPeerUnverifiedException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        if (peerCertificates == null || peerCertificates.length == 0) {
            throw new SSLPeerUnverifiedException("No peer certificates");
        }
        return ((X509Certificate) peerCertificates[0]).getSubjectX500Principal();
    }

    @Override
    public Principal getLocalPrincipal() {
        return null;
    }

    @Override
    public String getCipherSuite() {
        return cipherSuite;
    }

    @Override
    public String getProtocol() {
        return "TLSv1.3";
    }

    @Override
    public String getPeerHost() {
        return host;
    }

    @Override
    public int getPeerPort() {
        return port;
    }

    @Override
    public int getPacketBufferSize() {
        // a 5-byte header and the largest protected payload
        return 16645;
    }

    @Override
    public int getApplicationBufferSize() {
        return 16384;
    }
}
