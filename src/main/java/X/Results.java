package X;

/**
 * Reads the error out of a result.
 */
public final class Results {
    private Results() {
    }

    // The error of a failed result, or null for any other result.
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ReadFailure ? ((ReadFailure) result).exception : null;
    }
}
