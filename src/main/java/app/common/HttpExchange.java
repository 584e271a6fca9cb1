package app.common;

import java.io.IOException;
import java.io.OutputStream;

import javax.net.ssl.SSLSession;

/**
 * One request and its response over a connection: the request headers and body are written, then
 * the response headers and body are read.
 */
public interface HttpExchange {
    /** The connection that an exchange runs on. */
    interface Connection {
        boolean isMultiplexed();

        /** The TLS session, or null on a plain connection. */
        SSLSession handshake();
    }

    Connection getConnection();

    void writeRequestHeaders(HttpRequest request) throws IOException;

    void flushRequest() throws IOException;

    OutputStream createRequestBody(HttpRequest request, boolean duplex) throws IOException;

    void noRequestBody();

    void finishRequest() throws IOException;

    /**
     * The next response's headers as a builder. With expectContinue, null when the server asks
     * for the body first (100 Continue).
     */
    HttpResponse.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    void responseHeadersStart();

    void responseHeadersEnd(HttpResponse response);

    HttpResponseBody openResponseBody(HttpResponse response) throws IOException;

    /** Stops the connection from taking further exchanges. */
    void noNewExchanges();

    /** Whether this exchange has already recorded a failure. */
    boolean hasFailure();
}
