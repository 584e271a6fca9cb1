package app.media;

/**
 * Checks on the values that calls return either as a result or as a FailedCall.
 */
public final class Requires {
    private Requires() {
    }

    /**
     * Throws the failure's exception when result is a FailedCall; any other value passes.
     */
    public static void check(Object result) throws Throwable {
        if (result instanceof FailedCall) {
            throw ((FailedCall) result).exception;
        }
    }

    /** The failure value for a throwable that a call ended with, so that the caller can go on. */
    public static Object handle(Throwable throwable) {
        return new FailedCall(throwable);
    }

    /**
     * Throws the failure's exception, undeclared, when result is a FailedCall; any other value passes. Hands on to
     * Results.throwOnFailure.
     */
    public static void checkNotNull(Object result) {
        Results.throwOnFailure(result);
    }

    public static void throwOnFailure(Object result) {
        Results.throwOnFailure(result);
    }
}
