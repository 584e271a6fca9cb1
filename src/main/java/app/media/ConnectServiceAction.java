/*
 * Handles a link callback for a Bluetooth service. It logs the link's uuid, device name and state,
 * then, when a device name is present, finds the DeviceSession registered under the captured
 * service UUID and queues a ConnectTask on that session's executor. Failures before queueing go to
 * the captured ErrorCallback2, either directly as SESSION_MISSING or through a LinkErrorHandler as
 * ADAPTER_DISABLED. All log text is rebuilt by decode from keyed slices of the encoded table. The
 * connect work runs later on the executor, so invoke returns Unit before any connection attempt
 * finishes.
 */
package app.media;

import android.bluetooth.BluetoothAdapter;

import java.util.UUID;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ConnectServiceAction extends Lambda implements Function2 {
    /**
     * Registry whose sessions map, keyed by service UUID, is read once per invoke.
     */
    public final BinderHolder holder;
    /**
     * Key for the session lookup: the service this action was created for, not the uuid carried by
     * the incoming LinkInfo.
     */
    public final UUID serviceUUID;
    /**
     * Receives a LinkState on failure; the same callback, wrapped in a LinkErrorHandler, is also
     * handed to ConnectTask.
     */
    public final ErrorCallback2 failure;

    public ConnectServiceAction(BinderHolder holder, UUID serviceUUID, ErrorCallback2 failure) {
        // Arity 2 tells the Kotlin Lambda base how many arguments invoke takes.
        super(2);
        this.holder = holder;
        this.serviceUUID = serviceUUID;
        this.failure = failure;
    }

    /**
     * p1 must be a LinkInfo or the cast throws ClassCastException; p2 is not inspected here and
     * goes unchanged to ConnectTask.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        LinkInfo info = (LinkInfo) p1;
        SharedChecks.requireNonNullPair(info, p2);

        StringBuilder helper = StringBuilders.newBuilder();
        // appendHeader writes into helper and returns the separator char that each following line
        // helper reuses.
        char separator = AppRuntime.appendHeader(ConnectServiceAction.decode(0, 29, 17192), helper);
        StringBuilder line = ArgIntPusher.nextLine(ConnectServiceAction.decode(29, 60, 20827), helper, separator)
                .append(ConnectServiceAction.decode(60, 74, 16556));
        UUID targetUuid = info.uuid;
        StringBuilder line2 = AndroidUtils.appendLine(targetUuid, line, helper, separator)
                .append(ConnectServiceAction.decode(74, 87, 18995));
        String deviceName = info.deviceName;
        AndroidUtils.appendFinalLine(deviceName, line2, helper, separator);
        StringBuilder line3 = StringBuilders.newBuilder()
                .append(ConnectServiceAction.decode(87, 105, 24148));
        AndroidUtils.appendFinalLine(info.state, line3, helper, separator);
        String message = helper.toString();
        // The same tag is reused for the missing-session error below; the adapter error uses a
        // separate tag.
        String tag = ConnectServiceAction.decode(105, 125, 24510);
        ServiceLog.info(tag, message);

        // A null device name ends the action after logging: no session lookup, no failure
        // callback, and Unit is returned.
        if (deviceName != null) {
            BinderHolder holder = this.holder;
            UUID uuid = this.serviceUUID;
            ErrorCallback2 onFailure = this.failure;
            // Looked up by the captured serviceUUID; a missing entry yields null and takes the
            // SESSION_MISSING branch.
            DeviceSession session = (DeviceSession)holder.sessions.get(uuid);
            if (session == null) {
                ServiceLog.error(tag, ConnectServiceAction.decode(125, 166, 21679), null);
                // Reported straight to the callback without a LinkErrorHandler, since no task
                // exists in this branch.
                onFailure.invoke(LinkState.SESSION_MISSING);
            } else {
                // Built before the adapter check, so the disabled-adapter failure and ConnectTask
                // share one reporter instance.
                LinkErrorHandler reporter = new LinkErrorHandler(onFailure);
                // Precondition: session.manager and the adapter it returns must be non-null, since
                // both are dereferenced here.
                BluetoothAdapter adapter = session.manager.getAdapter();
                // A disabled adapter is logged and reported as ADAPTER_DISABLED. The action then
                // returns without queueing the connect task.
                if (!(adapter.isEnabled())) {
                    ServiceLog.error(ConnectServiceAction.decode(166, 189, 17061), ConnectServiceAction.decode(189, 213, 21274), null);
                    reporter.invoke(LinkState.ADAPTER_DISABLED);
                    return kotlin.Unit.INSTANCE;
                }
                StringBuilder attemptBuilder = StringBuilders.newBuilder().append(ConnectServiceAction.decode(213, 258, 18165));
                // Only Truncator.truncate(deviceName, 6) is logged, not the full device name,
                // after the fragment held in attemptBuilder.
                ServiceLog.debug(ConnectServiceAction.decode(258, 281, 20268),
                        StringBuilders.appendAndBuild(Truncator.truncate(deviceName, 6), attemptBuilder));
                // The task gets the link's own uuid (targetUuid), not serviceUUID, plus a fixed
                // trailing 1; it runs asynchronously on the session executor.
                session.executor.execute(new ConnectTask(adapter, reporter, session, targetUuid, p2, deviceName, 1));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
            /**
             * Rebuilds a string from encoded[n] up to but not including encoded[n2], XOR-ing each
             * short with key n3 and narrowing to char. For example decode(60, 74, 16556) yields 14
             * chars from entries 60 to 73. Equal n and n2 give an empty string; n2 below n makes
             * the size negative and throws NegativeArraySizeException.
             */
            private static String decode(final int n, final int n2, final int n3) {
        final char[] array = new char[n2 - n];
        for (int i = 0; i < n2 - n; ++i) {
            array[i] = (char)(ConnectServiceAction.encoded[n + i] ^ n3);
        }
        return new String(array);
    }
    /**
     * Callers read back-to-back ranges 0–29, 29–60, 60–74, 74–87, 87–105, 105–125, 125–166,
     * 166–189, 189–213, 213–258 and 258–281, each with its own key, so editing one entry changes
     * only the string for its range.
     */
    private static short[] encoded = { (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 17157, (short) 20767, (short) 20798, (short) 20781, (short) 20786, (short) 20792, (short) 20798, (short) 20859, (short) 20792, (short) 20788, (short) 20789, (short) 20797, (short) 20786, (short) 20796, (short) 20859, (short) 20777, (short) 20798, (short) 20783, (short) 20777, (short) 20786, (short) 20798, (short) 20781, (short) 20798, (short) 20799, (short) 20859, (short) 20797, (short) 20788, (short) 20777, (short) 20859, (short) 20761, (short) 20751, (short) 20760, (short) 16639, (short) 16585, (short) 16606, (short) 16602, (short) 16581, (short) 16591, (short) 16585, (short) 16524, (short) 16633, (short) 16633, (short) 16613, (short) 16616, (short) 16534, (short) 16524, (short) 19057, (short) 19047, (short) 19056, (short) 18963, (short) 19058, (short) 19031, (short) 19031, (short) 19009, (short) 19030, (short) 19008, (short) 19008, (short) 18953, (short) 18963, (short) 24082, (short) 24125, (short) 24102, (short) 24121, (short) 24099, (short) 24117, (short) 24102, (short) 24113, (short) 24180, (short) 24066, (short) 24113, (short) 24102, (short) 24103, (short) 24125, (short) 24123, (short) 24122, (short) 24174, (short) 24180, (short) 24530, (short) 24543, (short) 24531, (short) 24452, (short) 24562, (short) 24535, (short) 24528, (short) 24533, (short) 24539, (short) 24538, (short) 24575, (short) 24526, (short) 24526, (short) 24563, (short) 24543, (short) 24528, (short) 24543, (short) 24537, (short) 24539, (short) 24524, (short) 21754, (short) 21697, (short) 21710, (short) 21709, (short) 21699, (short) 21706, (short) 21647, (short) 21723, (short) 21696, (short) 21647, (short) 21704, (short) 21706, (short) 21723, (short) 21647, (short) 21708, (short) 21722, (short) 21725, (short) 21725, (short) 21706, (short) 21697, (short) 21723, (short) 21647, (short) 21731, (short) 21702, (short) 21697, (short) 21700, (short) 21706, (short) 21707, (short) 21739, (short) 21706, (short) 21721, (short) 21702, (short) 21708, (short) 21706, (short) 21730, (short) 21710, (short) 21697, (short) 21710, (short) 21704, (short) 21706, (short) 21725, (short) 17097, (short) 17092, (short) 17096, (short) 17055, (short) 17129, (short) 17100, (short) 17099, (short) 17102, (short) 17088, (short) 17089, (short) 17121, (short) 17088, (short) 17107, (short) 17100, (short) 17094, (short) 17088, (short) 17128, (short) 17092, (short) 17099, (short) 17092, (short) 17090, (short) 17088, (short) 17111, (short) 21336, (short) 21366, (short) 21359, (short) 21375, (short) 21358, (short) 21365, (short) 21365, (short) 21358, (short) 21362, (short) 21306, (short) 21363, (short) 21353, (short) 21306, (short) 21364, (short) 21365, (short) 21358, (short) 21306, (short) 21375, (short) 21364, (short) 21371, (short) 21368, (short) 21366, (short) 21375, (short) 21374, (short) 18100, (short) 18049, (short) 18049, (short) 18064, (short) 18072, (short) 18053, (short) 18049, (short) 18076, (short) 18075, (short) 18066, (short) 18133, (short) 18049, (short) 18074, (short) 18133, (short) 18070, (short) 18074, (short) 18075, (short) 18075, (short) 18064, (short) 18070, (short) 18049, (short) 18133, (short) 18049, (short) 18074, (short) 18133, (short) 18055, (short) 18064, (short) 18072, (short) 18074, (short) 18049, (short) 18064, (short) 18133, (short) 18065, (short) 18064, (short) 18051, (short) 18076, (short) 18070, (short) 18064, (short) 18133, (short) 18068, (short) 18049, (short) 18133, (short) 18139, (short) 18139, (short) 18139, (short) 20288, (short) 20301, (short) 20289, (short) 20246, (short) 20320, (short) 20293, (short) 20290, (short) 20295, (short) 20297, (short) 20296, (short) 20328, (short) 20297, (short) 20314, (short) 20293, (short) 20303, (short) 20297, (short) 20321, (short) 20301, (short) 20290, (short) 20301, (short) 20299, (short) 20297, (short) 20318 };
}
