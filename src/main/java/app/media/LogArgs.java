package app.media;

/** The argument array of a one-argument formatted log line. */
public final class LogArgs {
    private LogArgs() {
    }

    public static Object[] newArray() {
        return new Object[1];
    }
}
