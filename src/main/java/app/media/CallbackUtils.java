package app.media;

/**
 * Hands results on to callbacks.
 */
public final class CallbackUtils {
    private CallbackUtils() {
    }

    /** Gives the result to the callback and returns what the callback returns. */
    public static Object deliver(Object result, ErrorCallback2 callback) {
        return ExceptionFactory2.invokeCallback(result, callback);
    }
}
