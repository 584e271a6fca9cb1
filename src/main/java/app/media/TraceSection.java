package app.media;

import android.os.Trace;

/**
 * A named section of the system trace. The static methods open and close a section on the
 * current thread; an instance names one for the trace loggers.
 */
public final class TraceSection {
    public final String name;

    public TraceSection(String name) {
        this.name = name;
    }

    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }
}
