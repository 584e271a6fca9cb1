package app.common;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * An HTTP request: method, URL, headers (names compared without case) and an optional body.
 */
public final class HttpRequest {
    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final HttpRequestBody body;

    public HttpRequest(String method, String url, Map<String, String> headers, HttpRequestBody body) {
        this.method = method;
        this.url = url;
        TreeMap<String, String> copy = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        copy.putAll(headers);
        this.headers = Collections.unmodifiableMap(copy);
        this.body = body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpRequestBody getBody() {
        return body;
    }

    /** The value of the named header, or null. */
    public String header(String name) {
        return headers.get(name);
    }
}
