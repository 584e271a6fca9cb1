package app.media;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * The marker flow logger that FlowTracer takes: flows logged as markers on the given performance logger.
 */
public final class DefaultMarkerFlowLogger extends MarkerFlowLogger {
    public DefaultMarkerFlowLogger(QuickPerformanceLogger markerLogger) {
        super(markerLogger);
    }
}
