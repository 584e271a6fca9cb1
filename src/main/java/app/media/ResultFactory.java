package app.media;

/**
 * Makes call outcomes: a throwable becomes a Failure2, any other value is the result itself. An
 * instance is a source that holds the configuration its users read.
 */
public final class ResultFactory {
    public Object configHolder;

    public ResultFactory(int unused) {
    }

    public static Object of(Object value) {
        return value instanceof Throwable ? new Failure2((Throwable) value) : value;
    }

    public static Failure2 createFailure(Throwable exception) {
        return new Failure2(exception);
    }
}
