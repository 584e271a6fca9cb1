package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The performance and event log that the media code's sessions report to: markers with their annotations and
 * points, trace sections, events with extras, status and failure reports.
 */
public interface FrameSourceProvider {
    Map createExtras();

    void releaseExtras(Map extras);

    void logEvent(String name, String source, HashMap extras, int level);

    void logEvent(int markerId, String name, String value);

    void putAttribute(int markerId, String name, String value);

    void annotateMarker(int markerId, String name, String value);

    void record(int markerId, String name, String value);

    void endMarker(int markerId);

    void endCurrentMarker();

    void logPoint(String marker, String name, String detail, Object extra, long timestamp);

    void begin(String header);

    void beginSection(String name);

    void reportStatus(String name, String detail, Object extra, int status);

    void reportEvent(String name, String source, String detail, Object extra, long timestamp);

    /** Reports an event of the session with the given id. */
    void reportEvent(String name, String source, Object extra, int sessionId);

    void reportFailure(String name, Exception error, boolean fatal);

    /** Logs the listener's export failure at the marker, with its severity and extra detail. */
    void logError(ExportListener listener, String marker, String source, String detail, String severity, String extra, long timestamp);

    /** Logs a request's status under the marker, with its source, detail, origin, extra and level. */
    void logStatus(RequestContext context, String marker, String source, String detail, String origin, Object extra, int level);
}
