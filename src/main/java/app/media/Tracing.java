package app.media;

import android.os.Trace;

/**
 * Systrace sections around the image pipeline's work, opened only while tracing is on (TraceSection's).
 */
public class Tracing {
    protected Tracing() {
    }

    public static boolean isTracing() {
        return Trace.isEnabled();
    }

    public static void beginSection(String name) {
        TraceSection.begin(name);
    }

    public static void endSection() {
        TraceSection.end();
    }
}
