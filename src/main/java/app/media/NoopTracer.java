package app.media;

import com.facebook.litho.ComponentsSystrace;

/**
 * The UI framework's trace sections (ComponentsSystrace) under the name that the media code reads them by:
 * INSTANCE is their writer, the fallback where a caller is handed none.
 */
public final class NoopTracer {
    public static final LogWriter INSTANCE = ComponentsSystrace.A00;

    private NoopTracer() {
    }

    public static void beginSection(String name) {
        ComponentsSystrace.A02(name);
    }

    public static void endSection() {
        ComponentsSystrace.A01();
    }
}
