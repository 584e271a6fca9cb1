package app.common;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLSession;

/**
 * An HTTP response: status code, message, headers (names compared without case), optional body,
 * the request it answers, the TLS session and when the request went and the response came.
 */
public final class HttpResponse {
    private final HttpRequest request;
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final HttpResponseBody body;
    private final SSLSession handshake;
    private final long sentRequestAtMillis;
    private final long receivedResponseAtMillis;

    private HttpResponse(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        this.headers = Collections.unmodifiableMap(new TreeMap<>(builder.headers));
        this.body = builder.body;
        this.handshake = builder.handshake;
        this.sentRequestAtMillis = builder.sentRequestAtMillis;
        this.receivedResponseAtMillis = builder.receivedResponseAtMillis;
    }

    public HttpRequest getRequest() {
        return request;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HttpResponseBody getBody() {
        return body;
    }

    public SSLSession getHandshake() {
        return handshake;
    }

    public long getSentRequestAtMillis() {
        return sentRequestAtMillis;
    }

    public long getReceivedResponseAtMillis() {
        return receivedResponseAtMillis;
    }

    /** The value of the named header, or defaultValue. */
    public String header(String name, String defaultValue) {
        String value = headers.get(name);
        return value != null ? value : defaultValue;
    }

    /**
     * header(name, defaultValue) where bit 2 of mask means that no default was given, so null
     * stands for it.
     */
    public static String headerOrDefault(HttpResponse response, String name, String defaultValue, int mask, Object unused) {
        if ((mask & 2) != 0) {
            defaultValue = null;
        }
        return response.header(name, defaultValue);
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /** Builds a response; a copy of an existing one starts with all its parts. */
    public static final class Builder {
        private HttpRequest request;
        private int code = -1;
        private String message = "";
        private final TreeMap<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        private HttpResponseBody body;
        private SSLSession handshake;
        private long sentRequestAtMillis;
        private long receivedResponseAtMillis;

        public Builder() {}

        private Builder(HttpResponse response) {
            this.request = response.request;
            this.code = response.code;
            this.message = response.message;
            this.headers.putAll(response.headers);
            this.body = response.body;
            this.handshake = response.handshake;
            this.sentRequestAtMillis = response.sentRequestAtMillis;
            this.receivedResponseAtMillis = response.receivedResponseAtMillis;
        }

        public Builder request(HttpRequest request) {
            this.request = request;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder header(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        public Builder body(HttpResponseBody body) {
            this.body = body;
            return this;
        }

        public Builder handshake(SSLSession handshake) {
            this.handshake = handshake;
            return this;
        }

        public Builder sentRequestAtMillis(long millis) {
            this.sentRequestAtMillis = millis;
            return this;
        }

        public Builder receivedResponseAtMillis(long millis) {
            this.receivedResponseAtMillis = millis;
            return this;
        }

        public HttpResponse build() {
            if (request == null) {
                throw new IllegalStateException("request == null");
            }
            if (code < 0) {
                throw new IllegalStateException("code < 0: " + code);
            }
            return new HttpResponse(this);
        }
    }
}
