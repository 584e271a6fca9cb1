package app.media;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The TLS 1.3 handshake message types: client_hello (1), server_hello (2), new_session_ticket (4), end_of_early_data
 * (5), encrypted_extensions (8), certificate (11), certificate_request (13), certificate_verify (15), finished (20),
 * key_update (24) and message_hash (254).
 */
public final class FrameTypes {
    public static final Set<Byte> VALID_TYPES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList((byte) 1, (byte) 2,
            (byte) 4, (byte) 5, (byte) 8, (byte) 11, (byte) 13, (byte) 15, (byte) 20, (byte) 24, (byte) 254)));

    private FrameTypes() {
    }
}
