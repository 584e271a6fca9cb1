/*
 * Calls the source's create method on the value held by its lazy scheduler field, cast to
 * ImageTranscoderScheduler, and returns what create returns. When Android tracing is enabled, this
 * work runs inside a named trace section; otherwise it runs directly without decoding the name.
 */
package app.media;

import android.os.Trace;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyValueInvokeTask extends Lambda implements Function0 {
    private static short[] encodedStrings = {18891, 18921, 18932, 18943, 18926, 18936, 18942, 18921, 18888, 18942, 18922, 18926,
            18942, 18933, 18936, 18942, 18909, 18938, 18936, 18927, 18932, 18921, 18914, 18872, 18940, 18942, 18927,
            18901, 18942, 18927, 18924, 18932, 18921, 18928, 18909, 18942, 18927, 18936, 18931, 18888, 18942, 18922,
            18926, 18942, 18933, 18936, 18942, 18849, 18930, 18933, 18930, 18927};
    /**
     * This source supplies both the lazy scheduler and the create method, and create is called
     * again on every invoke.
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

    public LazyValueInvokeTask(TranscoderSchedulerSource source) {
        super(0);
        this.outer = source;
    }

    @Override
    public final Object invoke() {
        TranscoderSchedulerSource source = this.outer;
        if (!Trace.isEnabled()) {
            return source.create((ImageTranscoderScheduler) source.scheduler.getValue());
        }
        Trace.beginSection(decode(0, 52, 18843));
        // finally keeps beginSection and endSection paired when getValue, the cast or create
        // throws.
        try {
            return source.create((ImageTranscoderScheduler) source.scheduler.getValue());
        } finally {
            Trace.endSection();
        }
    }
}
