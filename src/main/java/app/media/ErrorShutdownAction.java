/*
 * Error path for a wearable session. It logs the received Throwable with a decoded tag and
 * message, then clears the holder's flags and closes its secure channel. Unlike ShutdownAction, it
 * does not call the holder's onClose callback.
 */
package app.media;

import kotlin.jvm.internal.Lambda;

public final class ErrorShutdownAction extends Lambda implements ErrorCallback2 {
    private static short[] encodedChars = {18610, 18623, 18611, 18660, 18578, 18615, 18608, 18613, 18619, 18618, 18586, 18619, 18600, 18615, 18621, 18619, 25283, 25316, 25324, 25321, 25312, 25313, 25253, 25329, 25322, 25253, 25334, 25330, 25324, 25329, 25318, 25325, 25253, 25321, 25324, 25323, 25326};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }
    public final WearableSessionHolder holder;

    public ErrorShutdownAction(WearableSessionHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object event) {
        // The argument must be a Throwable; any other type fails the cast before logging.
        Throwable error = (Throwable) event;
        SharedChecks.checkNotNull(error, 0);
        // The throwable is passed with the entry as its third argument.
        LogUtil.logError(decode(0, 16, 18654), decode(16, 37, 25221), error);
        WearableSessionHolder holder = this.holder;
        FlagsHolder flags = holder.flags;
        // Flags are cleared before the channel is closed. Each null check lets the shutdown
        // continue when that member was never set.
        if (flags != null) {
            flags.clear();
        }
        SecureChannel channel = holder.channel;
        if (channel != null) {
            channel.close();
        }
        return kotlin.Unit.INSTANCE;
    }
}
