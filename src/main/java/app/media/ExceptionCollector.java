package app.media;

/**
 * Collects the errors of a sequence of release steps that must all run: the first is kept, later ones are
 * added to it as suppressed.
 */
public final class ExceptionCollector {
    public Throwable firstError;

    public ExceptionCollector(int unused) {
    }

    public static void appendError(ExceptionCollector collector, Throwable error) {
        if (collector.firstError == null) {
            collector.firstError = error;
        } else if (collector.firstError != error) {
            collector.firstError.addSuppressed(error);
        }
    }
}
