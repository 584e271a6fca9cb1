package app.media;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * TLS 1.3 values from RFC 8446 that the client's handshake checks use.
 */
public final class TlsConstants {
    /** The versions that a server may select in supported_versions: TLS 1.3 (0x0304). */
    public static final Set<Short> cipherSuites = Collections.unmodifiableSet(new HashSet<>(Arrays.asList((short) 0x0304)));

    /** The extensions a HelloRetryRequest may carry: supported_versions, key_share, cookie. */
    public static final Set<Short> clientExtensions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList((short) 43, (short) 51, (short) 44)));

    /** The extensions a ServerHello may carry: supported_versions, key_share, pre_shared_key. */
    public static final Set<Short> serverExtensions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList((short) 43, (short) 51, (short) 41)));

    /**
     * The extensions EncryptedExtensions may carry: server_name, max_fragment_length,
     * supported_groups, use_srtp, heartbeat, ALPN, client and server certificate type, early_data.
     */
    public static final Set<Short> allowedExtensions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            (short) 0, (short) 1, (short) 10, (short) 14, (short) 15, (short) 16, (short) 19, (short) 20, (short) 42)));

    /** The legacy version field of a TLS 1.3 ServerHello: TLS 1.2 (0x0303). */
    public static final Short tls12Version = (short) 0x0303;

    /** The random that marks a ServerHello as a HelloRetryRequest (SHA-256 of "HelloRetryRequest"). */
    public static final byte[] helloRetryRandom = {
            (byte) 0xCF, 0x21, (byte) 0xAD, 0x74, (byte) 0xE5, (byte) 0x9A, 0x61, 0x11,
            (byte) 0xBE, 0x1D, (byte) 0x8C, 0x02, 0x1E, 0x65, (byte) 0xB8, (byte) 0x91,
            (byte) 0xC2, (byte) 0xA2, 0x11, 0x16, 0x7A, (byte) 0xBB, (byte) 0x8C, 0x5E,
            0x07, (byte) 0x9E, 0x09, (byte) 0xE2, (byte) 0xC8, (byte) 0xA8, 0x33, (byte) 0x9C
    };

    private TlsConstants() {}
}
