package app.media;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The TLS record content types: change_cipher_spec (20), alert (21), handshake (22) and
 * application_data (23).
 */
public final class ContentTypes {
    public static final Set<Byte> SUPPORTED = Collections.unmodifiableSet(new HashSet<>(Arrays.asList((byte) 20, (byte) 21, (byte) 22, (byte) 23)));

    private ContentTypes() {
    }
}
