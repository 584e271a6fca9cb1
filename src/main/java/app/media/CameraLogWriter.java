package app.media;

/**
 * Where a camera's events are logged: its errors, messages, details, result codes and tagged
 * events.
 */
public interface CameraLogWriter {
    void logPayload(CameraErrorException payload);

    void logMessage(String message);

    void logDetail(String detail);

    void logHeader();

    void logCode(int resultCode);

    void logEvent();

    void logTagged(String tag, String event, String info);
}
