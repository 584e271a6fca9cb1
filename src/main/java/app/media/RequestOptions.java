package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * How the app's requests run: in a debug build, in a test environment. The release app is neither.
 */
public final class RequestOptions {
    public static boolean debugMode = false;
    public static boolean testEnvironment = false;
    /** The headers that a request sends, by name. */
    public final Map headers = new HashMap();
}
