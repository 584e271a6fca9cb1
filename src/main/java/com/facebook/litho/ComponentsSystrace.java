package com.facebook.litho;

import android.os.Trace;

import app.media.LogWriter;

/**
 * Trace sections of the UI framework's layout and mount passes, in the system trace: each begin is closed by
 * {@link #A01()}.
 */
public final class ComponentsSystrace {
    private ComponentsSystrace() {
    }

    /** The system trace, as the sections' writer: enabled while a trace is being recorded. */
    public static final LogWriter A00 = new LogWriter() {
        @Override
        public boolean isEnabled() {
            return Trace.isEnabled();
        }

        @Override
        public void beginSection(String name) {
            A02(name);
        }

        @Override
        public void endSection() {
            A01();
        }
    };

    /** Begins a section for a component pass, named by the given text. */
    public static void A00(String name) {
        Trace.beginSection(clip(name));
    }

    /** Ends the innermost open section. */
    public static void A01() {
        Trace.endSection();
    }

    /** Begins a named section. */
    public static void A02(String name) {
        Trace.beginSection(clip(name));
    }

    // The system trace takes section names of at most 127 characters.
    private static String clip(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
