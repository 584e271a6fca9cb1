package app.media;

/**
 * A call's outcome kept as a value: the result itself, or a FailedCall in its place. The static
 * helpers make failures and read or rethrow their exceptions.
 */
public final class Results {
    public final Object value;

    public Results(Object value) {
        this.value = value;
    }

    public static FailedCall createFailure(Throwable exception) {
        return new FailedCall(exception);
    }

    /** The exception of a failed outcome, or null for a result. */
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof FailedCall ? ((FailedCall) outcome).exception : null;
    }

    public static Throwable errorOf(Object outcome) {
        return exceptionOrNull(outcome);
    }

    public static Throwable exceptionOf(Object outcome) {
        return exceptionOrNull(outcome);
    }

    /** Throws the exception of a failed outcome; a result passes. */
    public static void throwOnFailure(Object outcome) {
        if (outcome instanceof FailedCall) {
            Results.<RuntimeException>rethrow(((FailedCall) outcome).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
