package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a request, by name.
 */
public final class RequestConfig {
    public final Map<String, Object> values = new HashMap<>();
    /** The licence server URL. */
    public String url;
    /** When set, a key request is not sent but only checked; see failOnError. */
    public boolean queryEnabled;
    /** With queryEnabled, fail the request instead of only logging it. */
    public boolean failOnError;
    /** Whether the URL's scheme prefix is checked. */
    public boolean prefixEnabled;
}
