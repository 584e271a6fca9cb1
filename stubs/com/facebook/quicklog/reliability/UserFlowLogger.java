// Stand-in for Facebook's user-flow logger (com.facebook.quicklog.reliability), which no registry serves: the interface that user flows are logged through.
package com.facebook.quicklog.reliability;

/** Logs user flows: each has an id, starts with its config, is annotated and marked, and ends failed or cancelled. */
public interface UserFlowLogger {
    long generateFlowId(int markerId, int instanceKey);

    void flowStart(long flowId, UserFlowConfig config);

    void flowAnnotate(long flowId, String key, String value);

    void flowAnnotate(long flowId, String key, int value);

    void flowMarkPoint(long flowId, String name, String data);

    void flowEndFail(long flowId, String reason, String debugInfo);

    void flowEndCancel(long flowId, String reason);
}
