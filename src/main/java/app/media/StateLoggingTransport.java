/*
 * Records state changes only as a fixed log entry; it keeps an owner reference and a state field,
 * but neither of its methods changes them.
 */
package app.media;

public final class StateLoggingTransport implements SessionTransport {
    private static short[] $ = {2842, 2844, 2841, 2899, 2863, 2828, 2824, 2845, 2844, 2843, 2828, 2858, 2821, 2816,
            2828, 2823, 2845, 2861, 2828, 2847, 2816, 2826, 2828, 2861, 2816, 2842, 2826, 2822, 2847, 2828, 2843, 2832,
            2852, 2824, 2823, 2824, 2830, 2828, 2843, 6237, 6270, 6266, 6255, 6254, 6249, 6270, 6232, 6263, 6258, 6270,
            6261, 6255, 6233, 6249, 6258, 6271, 6268, 6270, 6203, 6258, 6248, 6203, 6261, 6254, 6263, 6263, 6202};
    public final DeviceRef owner;
    public ErrorCallback2 state;

    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (($[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }

    public StateLoggingTransport(DeviceRef deviceRef) {
        this.owner = deviceRef;
        // Starts at StateDefaults.NONE; nothing in this class updates it afterwards.
        this.state = StateDefaults.NONE;
    }

    @Override
    public void onStateChanged(DeviceLinkClientConfig deviceLinkClientConfig, ErrorCallback2 oldState, ErrorCallback2 newState) {
        // All three arguments are ignored; each call logs the same tag and message with a null
        // third argument.
        LogRegistry.INSTANCE.log($(0, 39, 2921), $(39, 67, 6171), null);
    }

    @Override
    public void stop() {
    }
}
