/*
 * Normal close path for a wearable session. It logs a description of the incoming value, calls the
 * holder's onClose callback with the holder itself, then clears the flags and closes the secure
 * channel when each is present. onClose runs first, while the flags and channel are still in
 * place.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ShutdownAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {20024, 19997, 19994, 19999, 20052, 19975, 19971, 19997, 19968, 19991, 19996, 19985, 19984, 20052, 19968, 19995, 20052, 19254, 19259, 19255, 19296, 19222, 19251, 19252, 19249, 19263, 19262, 19230, 19263, 19244, 19251, 19257, 19263};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final WearableSessionHolder holder;

    public ShutdownAction(WearableSessionHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object event) {
        StringBuilder sb = SharedChecks.newStringBuilder(event);
        String descString = SharedHelpers.describe(event, decode(0, 17, 20084), sb);
        LogUtil.logMessage(decode(17, 33, 19290), descString);
        WearableSessionHolder holder = this.holder;
        // Unlike flags and channel, onClose is called without a null check, so it must be set on
        // every holder that reaches this action.
        holder.onClose.invoke(holder);
        FlagsHolder flags = holder.flags;
        if (flags != null) {
            flags.clear();
        }
        SecureChannel channel = holder.channel;
        if (channel != null) {
            // The channel is closed last, after the flags are cleared.
            channel.close();
        }
        return kotlin.Unit.INSTANCE;
    }
}
