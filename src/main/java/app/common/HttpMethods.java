package app.common;

/**
 * What HTTP methods allow.
 */
public final class HttpMethods {
    private HttpMethods() {}

    /** Every method but GET and HEAD may carry a request body. */
    public static boolean permitsRequestBody(String method) {
        return !("GET".equals(method) || "HEAD".equals(method));
    }
}
