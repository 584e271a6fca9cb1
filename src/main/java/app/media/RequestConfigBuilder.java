package app.media;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The values a BuiltRequestConfig is built from; the config copies each one (the collections by
 * reference).
 */
public final class RequestConfigBuilder {
    public String header;
    public String footer;
    public HashMap headers;
    public String path;
    public String host;
    public String scheme;
    public String query;
    public String method;
    public String body;
    public String contentType;
    public String userAgent;
    public String region;
    public String locale;
    public String zone;
    public String version;
    public String token;
    public String secret;
    public SessionHandler session;
    public Listener callback;
    public Map extras;
    public String label;
    public String tag;
    public String origin;
    public String prefix;
    public List items;
    public String suffix;
    public String note;
}
