// Stand-in for the quick performance logger of Facebook's perf libraries (com.facebook.quicklog), which no registry serves: the interface through which markers are logged.
package com.facebook.quicklog;

import java.util.concurrent.TimeUnit;

/** Logs performance markers: markerGenerate records a whole marker, with its action, at once. */
public interface QuickPerformanceLogger {
    /** A marker that started and ended with the given action, lasting duration in unit. */
    void markerGenerate(int markerId, short action, long duration, TimeUnit unit);
}
