// Stand-in for the quick performance logger of Facebook's perf libraries (com.facebook.quicklog), which no registry serves: the interface through which markers are logged.
package com.facebook.quicklog;

import java.util.concurrent.TimeUnit;

/** Logs performance markers: markerGenerate records a whole marker, with its action, at once; or a marker is started,
 * annotated, marked and ended. */
public interface QuickPerformanceLogger {
    /** A marker that started and ended with the given action, lasting duration in unit. */
    void markerGenerate(int markerId, short action, long duration, TimeUnit unit);

    /** Starts the marker of this id and instance key. */
    void markerStart(int markerId, int instanceKey);

    void markerAnnotate(int markerId, int instanceKey, String key, String value);

    void markerAnnotate(int markerId, int instanceKey, String key, int value);

    /** A named point within the open marker, with its data. */
    void markerPoint(int markerId, int instanceKey, String name, String data);

    /** Ends the open marker with the given action. */
    void markerEnd(int markerId, int instanceKey, short action);
}
