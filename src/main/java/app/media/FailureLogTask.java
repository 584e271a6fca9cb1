/*
 * Reports a throwable raised during session start through the SessionStarter's handler. It logs
 * the exception, adds a note when a notifier exists, and then calls reportError with a fixed code,
 * the throwable and false. Unlike ErrorReportTask it sets no notifier level, and it always returns
 * kotlin.Unit.INSTANCE.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FailureLogTask extends Lambda implements Function0 {
    private static short[] DATA = {24484, 24482, 24487, 24557, 24452, 24473, 24470, 24487, 24487, 24474, 24502, 24505,
            24502, 24496, 24498, 24485, 24452, 24483, 24502, 24483, 24498, 24467, 24498, 24507, 24498, 24496, 24502,
            24483, 24498, 20697, 20689, 20684, 20701, 20675, 20690, 20690, 20701, 20687, 20675, 20684, 20675, 20677,
            20679, 20688, 20703, 20642, 20689, 20684, 20675, 20687, 20642, 20721, 20714, 20727, 20726, 20710, 20717,
            20725, 20716, 20642, 20725, 20715, 20726, 20714, 20642, 20711, 20730, 20705, 20711, 20722, 20726, 20715,
            20717, 20716, 22634, 22647, 22598, 22648, 22633, 22633, 22598, 22644, 22648, 22647, 22648, 22654, 22652,
            22635, 22598, 22634, 22641, 22636, 22637, 22653, 22646, 22638, 22647, 22598, 22652, 22635, 22635, 22646,
            22635, 22210, 22239, 22224, 22236, 22222, 22210, 22233, 22212, 22213, 22229, 22238, 22214, 22239, 22222,
            22228, 22211, 22211, 22238, 22211};
    public final SessionStarter starter;
    public final Throwable throwable;

    // Decodes the XOR-encoded characters DATA[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Both values are kept for invoke. The throwable is passed unchanged to the logger and to
     * reportError.
     */
    public FailureLogTask(SessionStarter sessionStarter, Throwable th) {
        super(0);
        this.starter = sessionStarter;
        this.throwable = th;
    }

    @Override
    public final Object invoke() {
        LogRegistry.logger.logException(decode(0, 29, 24535), decode(29, 74, 20610), this.throwable);
        // A null notifier only skips the note, so the error is still reported below.
        Notifier notifier = this.starter.handler.notifier;
        if (notifier != null) {
            notifier.note(decode(74, 103, 22553));
        }
        // The last argument is false here, while ErrorReportTask passes true for protocol
        // failures.
        this.starter.handler.reportError(new ErrorCode(decode(103, 122, 22161)), this.throwable, false);
        return kotlin.Unit.INSTANCE;
    }
}
