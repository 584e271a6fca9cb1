package app.media;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one TLS 1.3 connection that the handshake steps read and write: what the client
 * sent, what the server chose, the transcript, the derived secrets, the record layers and the
 * session.
 */
public class KeyParams implements HandshakeContext {
    /** The legacy session id the client sent, which the server must echo. */
    public byte[] sessionId;
    /** The supported_versions data of the first HelloRetryRequest, which a later ServerHello must repeat. */
    public byte[] keyShare;
    /** The cipher suite chosen so far; 0 while none is. */
    public short negotiatedCipher;
    /** The named group of the key share the server chose. */
    public short namedGroup;
    /** The server's key share: its 32-byte x25519 public key. */
    public byte[] serverRandom;
    /** The cookie a HelloRetryRequest asked the client to send back. */
    public byte[] cookie;
    /** Whether the server accepted the offered pre-shared key, so the session is resumed. */
    public boolean resumed;
    public boolean usePsk;
    /** The length of the hash the cipher suite uses, and so of each derived secret. */
    public int outputLength;
    /** The same hash length, as the handshake steps read it. */
    public int hashLength;
    public TlsSession session;

    /** The running transcript hash and its value before the last message. */
    public HandshakeDigestState digest;
    /** The hash algorithm of the cipher suite, by its MessageDigest name. */
    public String hashAlgorithm;
    public KeyDeriver hkdf = new KeyDeriver();
    /** The secrets, keys and IVs derived so far, by name. */
    public Map<String, byte[]> secrets = new HashMap<>();
    /** The key agreement of the key share. */
    public HashSchedule schedule;
    /** The client's x25519 private key. */
    public byte[] salt;
    /** The server's x25519 key share that the key schedule agrees with. */
    public byte[] sharedSecret;

    public String serverName;
    /** The application protocol the client asks for, or null. */
    public String alpn;
    public TrustConfig trust;
    public SessionCache cache;
    /** The server's certificate entries, as the Certificate message listed them. */
    public List<CertificateEntry> certificates = new ArrayList<>();
    public boolean serverCertVerified;
    public boolean earlyDataOffered;
    public boolean earlyDataAccepted;
    /** Set once a HelloRetryRequest has been taken. */
    public boolean finished;
    public boolean endOfEarlyData;

    /** The raw records read from the connection, shared by each record layer in turn. */
    public RecordBuffer bufferPool = new RecordBuffer();
    public InputStream inputStream;
    public OutputStream outputStream;
    /** The record layer that reads the server's records now. */
    public RecordLayer recordLayer;
    /** The record writer that sends the client's records now. */
    public RecordWriter writer;
    /** The application data received, for the connection's input. */
    public RecordBuffer output = new RecordBuffer();

    public KeyParams(TlsSession session, byte[] sessionId, int outputLength) {
        this.session = session;
        this.sessionId = sessionId;
        this.outputLength = outputLength;
        this.hashLength = outputLength;
    }
}
