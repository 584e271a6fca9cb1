package app.media;

/**
 * Makes the value a call returns in place of its result when it failed.
 */
public final class ResultFailures {
    private ResultFailures() {
    }

    public static Failure2 create(Throwable exception) {
        return new Failure2(exception);
    }
}
