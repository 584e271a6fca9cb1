/*
 * Signals code 19 to the host's codeListener, then compares the host's current channel with the
 * channel it is bound to. If they are equal, it logs a decoded message and dispatches a BindEvent
 * carrying the bound channel back to the same ConnectionState. If they differ, the listener call
 * is the only effect.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SessionRefreshTask extends Lambda implements Function0 {
    private static short[] encodedStrings = {22588, 22586, 22591, 22645, 22539, 22566, 22588, 22572, 22560, 22585, 22570, 22589,
            22570, 22571, 22556, 22587, 22574, 22587, 22570, 22539, 22570, 22563, 22570, 22568, 22574, 22587, 22570,
            20618, 20636, 20631, 20637, 20624, 20631, 20638, 20697, 20634, 20630, 20631, 20631, 20636, 20634, 20621,
            20624, 20630, 20631, 20697, 20618, 20621, 20636, 20617, 20697, 20618, 20620, 20634, 20634, 20636, 20618,
            20618};
    public final StreamMessageHandler streamHandler;

    // Decodes the XOR-encoded slice [start, end) of encodedStrings with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    public SessionRefreshTask(StreamMessageHandler streamMessageHandler) {
        super(0);
        this.streamHandler = streamMessageHandler;
    }

    @Override
    public final Object invoke() {
        PropertyRef[] properties = ConnectionState.delegatedProperties;
        // The listener is called before the channel check, so code 19 is signalled whether or not
        // a rebind follows.
        this.streamHandler.host.codeListener.invoke(19);
        ChannelRef channelRef = this.streamHandler.host.currentChannel();
        // currentChannel must not be null; requireNonNull fails before the comparison, so equals
        // is never called on null.
        SharedChecks.requireNonNull(channelRef);
        if (channelRef.equals(ConnectionState.boundChannel(this.streamHandler.host))) {
            DispatcherLog.sink.log(decode(0, 27, 22607), decode(27, 58, 20729));
            ConnectionState connectionState = this.streamHandler.host;
            // The event carries the bound channel, which equalled the current channel at the
            // comparison above.
            connectionState.dispatch(new BindEvent(ConnectionState.boundChannel(connectionState)));
        }
        return kotlin.Unit.INSTANCE;
    }
}
