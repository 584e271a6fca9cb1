/*
 * Builds a new SchedulerWrapper around the source's baseScheduler each time it is invoked. The
 * scheduler is first passed through StringBuilders.unwrap and then cast to
 * ImageTranscoderScheduler. When Android system tracing is enabled, the same construction runs
 * inside a named trace section so its cost appears in traces. Otherwise it runs directly and skips
 * decoding the section name.
 */
package app.media;

import android.os.Trace;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigWrapperTask extends Lambda implements Function0 {
    private static short[] encodedStrings = {17813, 17847, 17834, 17825, 17840, 17830, 17824, 17847, 17814, 17824, 17844, 17840,
            17824, 17835, 17830, 17824, 17795, 17828, 17830, 17841, 17834, 17847, 17852, 17894, 17826, 17824, 17841,
            17803, 17824, 17841, 17842, 17834, 17847, 17838, 17795, 17824, 17841, 17830, 17837, 17809, 17834, 17792,
            17835, 17830, 17834, 17825, 17824, 17825, 17800, 17824, 17832, 17834, 17847, 17852, 17813, 17847, 17824,
            17827, 17824, 17841, 17830, 17837, 17814, 17824, 17844, 17840, 17824, 17835, 17830, 17824};
    /**
     * The source is read on every invoke and nothing is cached here, so each call builds a fresh
     * wrapper from whatever baseScheduler holds at that moment.
     */
    public final TranscoderSchedulerSource outer;

    // Decodes the XOR-encoded slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public ConfigWrapperTask(TranscoderSchedulerSource source) {
        super(0);
        this.outer = source;
    }

    @Override
    public final Object invoke() {
        TranscoderSchedulerSource source = this.outer;
        // The untraced path returns early, so the section name is decoded only while a trace is
        // actually being recorded.
        if (!Trace.isEnabled()) {
            return new SchedulerWrapper((ImageTranscoderScheduler) StringBuilders.unwrap(source.baseScheduler));
        }
        Trace.beginSection(decode(0, 70, 17861));
        // The finally block closes the section even if unwrap, the cast or the constructor throws.
        // A value that is not an ImageTranscoderScheduler fails with ClassCastException, and begin
        // and end stay paired on this thread.
        try {
            return new SchedulerWrapper((ImageTranscoderScheduler) StringBuilders.unwrap(source.baseScheduler));
        } finally {
            Trace.endSection();
        }
    }
}
