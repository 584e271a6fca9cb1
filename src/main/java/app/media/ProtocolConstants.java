package app.media;

import java.util.Collections;
import java.util.Set;

/**
 * Constant key sets of the media code. No file gives the members of primarySet, so it holds none.
 */
public final class ProtocolConstants {
    public static final Set primarySet = Collections.emptySet();

    private ProtocolConstants() {
    }
}
