package app.media;

/**
 * Logs a capture flow's moves from one state to another.
 */
public final class SessionLogger {
    public void logTransition(CaptureStatus from, CaptureStatus to) {
        FlowLogger.log(new Object[]{"transition", from.text, to.text});
    }
}
