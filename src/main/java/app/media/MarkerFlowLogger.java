package app.media;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Logs flows as performance markers: a flow id holds the marker id in its low 32 bits and the
 * instance key in its high 32 bits (ArrayBuilder.generateId), and a failed or cancelled flow ends its
 * marker with that action, its reason annotated first.
 */
public abstract class MarkerFlowLogger {
    public static final short ACTION_FAIL = 3;
    public static final short ACTION_CANCEL = 4;

    public final QuickPerformanceLogger markerLogger;

    public MarkerFlowLogger(QuickPerformanceLogger markerLogger) {
        this.markerLogger = markerLogger;
    }

    public void flowStart(FlowConfig config, long flowId) {
        markerLogger.markerStart((int) flowId, ExceptionFactory2.toIntId(flowId));
    }

    public void flowAnnotate(long flowId, String key, String value) {
        markerLogger.markerAnnotate((int) flowId, ExceptionFactory2.toIntId(flowId), key, value);
    }

    public void flowAnnotate(long flowId, String key, int value) {
        markerLogger.markerAnnotate((int) flowId, ExceptionFactory2.toIntId(flowId), key, value);
    }

    public void flowEndFail(long flowId, String reason, String debugInfo) {
        flowAnnotate(flowId, "reason", reason);
        flowAnnotate(flowId, "debug_info", debugInfo);
        markerLogger.markerEnd((int) flowId, ExceptionFactory2.toIntId(flowId), ACTION_FAIL);
    }

    public void flowEndCancel(long flowId, String reason) {
        flowAnnotate(flowId, "reason", reason);
        markerLogger.markerEnd((int) flowId, ExceptionFactory2.toIntId(flowId), ACTION_CANCEL);
    }
}
