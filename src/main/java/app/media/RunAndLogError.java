/*
 * Handles an incoming DirectBufferPacket for a PeerSession. It logs an info line, runs a
 * ResolveTargetTask for the packet and logs any failure that task produced. A Throwable raised by
 * the task is caught and logged, not passed to the caller.
 */
package app.media;

import java.util.Arrays;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RunAndLogError extends Lambda implements Function2 {
    public final PeerSession this$0;

    public RunAndLogError(PeerSession session) {
        super(2);
        this.this$0 = session;
    }

    @Override
    public Object invoke(Object o, Object obj) {
        DirectBufferPacket packet = (DirectBufferPacket) obj;
        SharedChecks.checkNotNullParam(packet, 1);
        MediaLogger.logInfo(decode(0, 15, 21757), decode(15, 36, 24883));
        PeerSession session = this.this$0;
        ResolveTargetTask task = new ResolveTargetTask(session, packet);
        Object result = null;
        try {
            // A thrown Throwable becomes a failure value through ArrayFactory.failure, so
            // Results.exceptionOf extracts the error from one place whether the task threw or
            // returned a failure.
            result = task.invoke();
        } catch (Throwable th) {
            result = ArrayFactory.failure(th);
        }
        Throwable exception = Results.exceptionOf(result);
        if (exception != null) {
            Object[] empty = new Object[0];
            // Both log calls use the same decoded tag slice; the empty argument array means no
            // format arguments go with the error message.
            MediaLogger.logError(decode(0, 15, 21757), decode(36, 50, 23742), exception, Arrays.copyOf(empty, empty.length));
        }
        return kotlin.Unit.INSTANCE;
    }

    private static short[] encoded = {21681, 21652, 21651, 21654, 21680, 21660, 21651, 21660, 21658, 21656, 21647, 21684, 21648, 21645, 21649, 24929, 24918, 24912, 24918, 24922, 24901, 24918, 24919, 24851, 24917, 24897, 24924, 24926, 24851, 24896, 24918, 24897, 24901, 24922, 24912, 24918, 23803, 23756, 23756, 23761, 23756, 23710, 23761, 23773, 23773, 23755, 23756, 23756, 23771, 23770};

    private static String decode(int start, int end, int lookup) {
        char[] data = new char[end - start];
        int index = 0;
        while (index < end - start) {
            data[index] = (char) (encoded[start + index] ^ lookup);
            index = index + 1;
        }
        return new String(data);
    }
}
