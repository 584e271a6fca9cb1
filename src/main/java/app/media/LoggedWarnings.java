package app.media;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The messages already logged as warnings in this process.
 */
public final class LoggedWarnings {
    public static final Set<String> seen = Collections.synchronizedSet(new HashSet<String>());

    private LoggedWarnings() {
    }
}
