package app.media;

import java.util.Collections;
import java.util.Set;

/**
 * The request properties that every licence and provisioning connection starts with (none).
 */
public final class ConnectionDefaults {
    public static final Set<String> entries = Collections.emptySet();

    private ConnectionDefaults() {}
}
