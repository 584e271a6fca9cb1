package app.media;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request being prepared: its optional settings and the headers it will send.
 */
public final class RequestSpec {
    public RequestConfig config;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public RequestSpec(RequestConfig config) {
        this.config = config;
    }

    /** Sets the header, replacing an earlier value under the same name. */
    public void putHeader(String name, String value) {
        headers.put(name, value);
    }
}
