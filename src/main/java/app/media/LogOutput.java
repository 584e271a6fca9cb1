package app.media;

/**
 * The media code's log output as the pipeline factory holds it (FailureLogger's logger): whether a priority is
 * written, and a warning line.
 */
public interface LogOutput {
    boolean isLoggable(int priority);

    void warn(String tag, String message);
}
