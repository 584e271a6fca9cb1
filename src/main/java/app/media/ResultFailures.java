package app.media;

/**
 * Makes the value a call returns in place of its result when it failed.
 */
public final class ResultFailures {
    private ResultFailures() {
    }

    public static FailedCall create(Throwable exception) {
        return new FailedCall(exception);
    }
}
