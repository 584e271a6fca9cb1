/*
 * Handles a link callback by logging the link's uuid, value and state. It then finds the
 * DeviceSession registered under the captured service UUID and queues a StopTask for the link's
 * value on that session's executor. A missing session is logged and reported to the captured
 * ErrorCallback2 as SESSION_MISSING; otherwise that callback is wrapped in a StopErrorHandler and
 * handed to the task. The stop work runs on the executor, so invoke returns Unit before it
 * finishes.
 */
package app.media;

import java.util.UUID;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ServiceRequestAction extends Lambda implements Function2 {
    /**
     * Its sessions map, keyed by service UUID, is read once per invoke.
     */
    public final BinderHolder holder;
    /**
     * Lookup key for the session; it is unrelated to info.uuid, which is only logged.
     */
    public final UUID serviceUUID;
    public final ErrorCallback2 failure;

        /**
         * Each char is encoded[i] XOR n3 for i from n up to n2 exclusive; decode(74, 86, 19596)
         * gives 12 chars, and n2 below n throws NegativeArraySizeException.
         */
        private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(ServiceRequestAction.encoded[n + i] ^ n3);
        }
        return new String(array);
    }

    /**
     * p1 must be a LinkInfo; p2 is passed on unchanged to StopTask.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        LinkInfo info = (LinkInfo) p1;
        SharedChecks.requireNonNullPair(info, p2);

        StringBuilder addressVar = StringBuilders.newBuilder();
        // appendHeader writes into addressVar and returns the separator that the following line
        // helpers reuse.
        char separator = AppRuntime.appendHeader(ServiceRequestAction.decode(0, 29, 17675), addressVar);
        StringBuilder line = ArgIntPusher.nextLine(ServiceRequestAction.decode(29, 60, 22362), addressVar, separator)
                .append(ServiceRequestAction.decode(60, 74, 17519));
        StringBuilder line2 = AndroidUtils.appendLine(info.uuid, line, addressVar, separator)
                .append(ServiceRequestAction.decode(74, 86, 19596));
        // Unlike the connect action, there is no null gate on value: a null value still reaches
        // the session lookup and the StopTask.
        String value = info.value;
        AndroidUtils.appendFinalLine(value, line2, addressVar, separator);
        StringBuilder line3 = StringBuilders.newBuilder()
                .append(ServiceRequestAction.decode(86, 104, 17174));
        AndroidUtils.appendFinalLine(info.state, line3, addressVar, separator);
        String message = addressVar.toString();
        // Shared with the missing-session error below; the queueing log uses a different tag.
        String tag = ServiceRequestAction.decode(104, 124, 19823);
        ServiceLog.info(tag, message);

        // A missing entry gives null and takes the SESSION_MISSING branch; no adapter state is
        // checked before queueing.
        DeviceSession session = (DeviceSession)this.holder.sessions.get(this.serviceUUID);
        if (session == null) {
            ServiceLog.error(tag, ServiceRequestAction.decode(124, 165, 17853), null);
            this.failure.invoke(LinkState.SESSION_MISSING);
        } else {
            ErrorCallback2 onFailure = this.failure;
            // Wraps the same callback for StopTask, whereas the missing-session branch above calls
            // it directly.
            StopErrorHandler errorHandler = new StopErrorHandler(onFailure);
            // The full value is appended after the fragment, with no truncation.
            String logString2 = StringBuilders.appendBothAndBuild(ServiceRequestAction.decode(165, 198, 23726),
                    value,
                    StringBuilders.newBuilder());
            ServiceLog.info(ServiceRequestAction.decode(198, 221, 21983), logString2);
            // The constant 5 is a fixed constructor argument; the task runs later on the session
            // executor.
            session.executor.execute(new StopTask(errorHandler, p2, session, value, 0x5));
        }
        return kotlin.Unit.INSTANCE;
    }

    public ServiceRequestAction(BinderHolder holder, UUID serviceUUID, ErrorCallback2 failure) {
        // Arity 2 for the Kotlin Lambda base.
        super(0x2);
        this.holder = holder;
        this.serviceUUID = serviceUUID;
        this.failure = failure;
    }

    /**
     * Read in back-to-back ranges 0–29, 29–60, 60–74, 74–86, 86–104, 104–124, 124–165, 165–198 and
     * 198–221, each decoded with its own key.
     */
    private static short[] encoded = { (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 17702, (short) 22302, (short) 22335, (short) 22316, (short) 22323, (short) 22329, (short) 22335, (short) 22394, (short) 22329, (short) 22325, (short) 22324, (short) 22332, (short) 22323, (short) 22333, (short) 22394, (short) 22312, (short) 22335, (short) 22318, (short) 22312, (short) 22323, (short) 22335, (short) 22316, (short) 22335, (short) 22334, (short) 22394, (short) 22332, (short) 22325, (short) 22312, (short) 22394, (short) 22286, (short) 22297, (short) 22282, (short) 17468, (short) 17418, (short) 17437, (short) 17433, (short) 17414, (short) 17420, (short) 17418, (short) 17487, (short) 17466, (short) 17466, (short) 17446, (short) 17451, (short) 17493, (short) 17487, (short) 19653, (short) 19676, (short) 19628, (short) 19661, (short) 19688, (short) 19688, (short) 19710, (short) 19689, (short) 19711, (short) 19711, (short) 19638, (short) 19628, (short) 17232, (short) 17279, (short) 17252, (short) 17275, (short) 17249, (short) 17271, (short) 17252, (short) 17267, (short) 17206, (short) 17216, (short) 17267, (short) 17252, (short) 17253, (short) 17279, (short) 17273, (short) 17272, (short) 17196, (short) 17206, (short) 19715, (short) 19726, (short) 19714, (short) 19797, (short) 19747, (short) 19718, (short) 19713, (short) 19716, (short) 19722, (short) 19723, (short) 19758, (short) 19743, (short) 19743, (short) 19746, (short) 19726, (short) 19713, (short) 19726, (short) 19720, (short) 19722, (short) 19741, (short) 17896, (short) 17875, (short) 17884, (short) 17887, (short) 17873, (short) 17880, (short) 17821, (short) 17865, (short) 17874, (short) 17821, (short) 17882, (short) 17880, (short) 17865, (short) 17821, (short) 17886, (short) 17864, (short) 17871, (short) 17871, (short) 17880, (short) 17875, (short) 17865, (short) 17821, (short) 17905, (short) 17876, (short) 17875, (short) 17878, (short) 17880, (short) 17881, (short) 17913, (short) 17880, (short) 17867, (short) 17876, (short) 17886, (short) 17880, (short) 17904, (short) 17884, (short) 17875, (short) 17884, (short) 17882, (short) 17880, (short) 17871, (short) 23757, (short) 23745, (short) 23744, (short) 23744, (short) 23755, (short) 23757, (short) 23770, (short) 23805, (short) 23755, (short) 23757, (short) 23771, (short) 23772, (short) 23755, (short) 23802, (short) 23757, (short) 23774, (short) 23805, (short) 23745, (short) 23757, (short) 23749, (short) 23755, (short) 23770, (short) 23694, (short) 23751, (short) 23774, (short) 23791, (short) 23754, (short) 23754, (short) 23772, (short) 23755, (short) 23773, (short) 23773, (short) 23699, (short) 21939, (short) 21950, (short) 21938, (short) 21989, (short) 21907, (short) 21942, (short) 21937, (short) 21940, (short) 21946, (short) 21947, (short) 21915, (short) 21946, (short) 21929, (short) 21942, (short) 21948, (short) 21946, (short) 21906, (short) 21950, (short) 21937, (short) 21950, (short) 21944, (short) 21946, (short) 21933 };
}
