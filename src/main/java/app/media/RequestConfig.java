package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a request, by name.
 */
public final class RequestConfig {
    public final Map<String, Object> values = new HashMap<>();
}
