package X;

/**
 * Checks on read results.
 */
public final class Requires {
    private Requires() {
    }

    // Rethrows the error a failed result holds; any other result passes.
    public static void throwOnFailure(Object result) {
        if (result instanceof ReadFailure) {
            Throwable exception = ((ReadFailure) result).exception;
            if (exception instanceof RuntimeException) {
                throw (RuntimeException) exception;
            }
            if (exception instanceof Error) {
                throw (Error) exception;
            }
            throw new IllegalStateException(exception);
        }
    }

    public static Object createFailure(Throwable exception) {
        return new ReadFailure(exception);
    }
}
