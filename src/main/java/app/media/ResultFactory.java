package app.media;

/**
 * Makes call outcomes: a throwable becomes a FailedCall, any other value is the result itself. An
 * instance is a source that holds the configuration its users read.
 */
public final class ResultFactory {
    public Object configHolder;

    public ResultFactory(int unused) {
    }

    public static Object of(Object value) {
        return value instanceof Throwable ? new FailedCall((Throwable) value) : value;
    }

    public static FailedCall createFailure(Throwable exception) {
        return new FailedCall(exception);
    }
}
