/*
 * Handles a device operation's result by logging it, notifying the owning DeviceManager's device
 * callback with the captured device, and then forwarding the result to the caller's success
 * callback.
 */
package app.media;

public final class DeviceSuccessHandler extends BaseLambda implements ErrorCallback2 {
    // XOR-encoded string data, read through decode()
    private static short[] ENCODED = {17553, 17588, 17587, 17590, 17661, 17582, 17578, 17588, 17577, 17598, 17589, 17592,
            17593, 17661, 17577, 17586, 17661, 20371, 20382, 20370, 20421, 20403, 20374, 20369, 20372, 20378, 20379,
            20411, 20378, 20361, 20374, 20380, 20378, 20402, 20382, 20369, 20382, 20376, 20378, 20365};
    public final DeviceManager this$0;
    public final DeviceInfo $device;
    public final ErrorCallback2 $success;

    /**
     * XORs each ENCODED entry in [start, end) with key; the two calls below use adjacent ranges
     * with different keys.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DeviceSuccessHandler(DeviceInfo deviceInfo, DeviceManager deviceManager, ErrorCallback2 success) {
        super(1);
        this.this$0 = deviceManager;
        this.$device = deviceInfo;
        this.$success = success;
    }

    @Override // app.media.ErrorCallback2
    public final Object invoke(Object obj) {
        StringBuilder builder = RuntimeHelpers.newBuilder(obj);
        String message = CommonUtils.appendAndBuild(obj, decode(0, 17, 17629), builder);
        DebugLog.write(decode(17, 40, 20479), message);
        // The manager's callback runs before delivery, so the manager sees the device before the
        // success callback gets the result.
        this.this$0.deviceCallback.invoke(this.$device);
        return CallbackUtils.deliver(obj, this.$success);
    }
}
