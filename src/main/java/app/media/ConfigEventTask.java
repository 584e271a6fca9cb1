/*
 * Carries out one Event, stored at construction, against the holder's connection when invoked, and
 * returns whether the event's type was recognised. Settings events are logged and built into a
 * settings message with timer and override sub-messages, which is sent on the local channel when
 * one is open. Start events register a pending acknowledgement under a fresh nonce and then send a
 * START action message. Stop, status and reset events replace the connection's current state
 * reference. Channel and error events are passed on to the connection, and idle events are
 * accepted without any action.
 */
package app.media;

import com.facebook.wearable.datax.LocalChannel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfigEventTask extends Lambda implements Function0 {
    /**
     * Each decode call below reads its own fixed slice of this array with its own key. The start
     * and end bounds in those calls must therefore stay in step with the array contents. For
     * example, decode(0, 21, 18433) produces the 21-character log tag.
     */
    private static short[] DATA = {18546, 18548, 18545, 18491, 18504, 18533, 18541, 18532, 18514, 18549, 18528, 18549,
            18532, 18501, 18532, 18541, 18532, 18534, 18528, 18549, 18532, 17160, 17178, 17175, 17183, 17174, 17166,
            17257, 17267, 17152, 17206, 17213, 17207, 17210, 17213, 17204, 17267, 17152, 17206, 17184, 17184, 17210,
            17212, 17213, 17267, 17152, 17206, 17191, 17191, 17210, 17213, 17204, 17184, 17267, 17170, 17187, 17187,
            17215, 17210, 17200, 17202, 17191, 17210, 17212, 17213, 17159, 17194, 17187, 17206, 17267, 20779, 20815,
            20836, 20845, 20845, 20779, 20072, 20009, 20006, 20012, 20072, 19969, 20006, 20009, 20011, 20028, 20001,
            20030, 20001, 20028, 20017, 20072, 19996, 20001, 20005, 20013, 20026, 20072, 24687, 24622, 24609, 24619,
            24687, 24589, 24630, 24639, 24622, 24636, 24636, 24687, 24587, 24608, 24609, 24687, 24588, 24615, 24618,
            24620, 24612, 24687, 23083, 23100, 23080, 23084, 23100, 23082, 23085, 23046, 23092, 23100, 23101, 23088,
            23096, 23046, 23082, 23085, 23083, 23100, 23096, 23092, 23046, 23082, 23085, 23096, 23083, 23085, 23035,
            23037, 23032, 22962, 22977, 23020, 23012, 23021, 23003, 23036, 23017, 23036, 23021, 22988, 23021, 23012,
            23021, 23023, 23017, 23036, 23021, 21438, 21420, 21409, 21417, 21408, 21432, 21471, 21445, 21430, 21376,
            21387, 21377, 21388, 21387, 21378, 21445, 21414, 21386, 21387, 21393, 21399, 21386, 21385, 21430, 21393,
            21399, 21376, 21380, 21384, 21431, 21376, 21396, 21392, 21376, 21398, 21393, 21445, 21430, 21393, 21380,
            21399, 21393, 21362, 21348, 21359, 21349, 21352, 21359, 21350, 21342, 21346, 21358, 21359, 21365, 21363,
            21358, 21357, 21342, 21362, 21365, 21363, 21348, 21344, 21356, 21342, 21362, 21365, 21344, 21363, 21365,
            21342, 21363, 21348, 21360, 21364, 21348, 21362, 21365, 25283, 25300, 25298, 25300, 25304, 25287, 25300,
            25301, 25326, 25282, 25285, 25283, 25300, 25296, 25308, 25326, 25282, 25285, 25296, 25283, 25285, 25300,
            25301, 25326, 25282, 25285, 25296, 25285, 25300, 25326, 25308, 25300, 25282, 25282, 25296, 25302, 25300,
            20521, 20524, 20531, 20512, 20538, 20534, 20529, 20535, 20512, 20516, 20520, 20538, 20534, 20529, 20516,
            20535, 20529, 20538, 20513, 20522, 20515, 20515, 20538, 20512, 20535, 20535, 20522, 20535};
    public final Event event;
    public final ChannelHolder holder;

    // Decodes the XOR-encoded characters DATA[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters. An end smaller than start gives a negative array
        // size, which throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    public ConfigEventTask(ChannelHolder channelHolder, Event event) {
        // The argument 0 is the lambda's arity, since invoke takes no parameters.
        super(0);
        this.event = event;
        this.holder = channelHolder;
    }

    // Returns true when the event was handled.
    @Override
    public final Object invoke() {
        Type2 type2;
        Event event = this.event;
        if (event instanceof SettingsEvent) {
            ChannelHolder channelHolder = this.holder;
            SettingsEvent settingsEvent = (SettingsEvent) event;
            int i = settingsEvent.applicationType;
            // applicationType 0 maps to PRIMARY and 1 maps to SECONDARY. Any other value, such as
            // 2 or -1, falls back to DEFAULT.
            if (i != 0) {
                type2 = i != 1 ? Type2.DEFAULT : Type2.SECONDARY;
            } else {
                type2 = Type2.PRIMARY;
            }
            AppLogger appLogger = LogRegistry.logger;
            String TAG = decode(0, 21, 18433);
            // The debug line records the chosen type, the two timer values in seconds and the
            // bypass flag, in that order.
            StringBuilder sb = StringHelpers.newBuilder();
            sb.append(decode(21, 70, 17235));
            sb.append(type2);
            sb.append(decode(70, 76, 20747));
            int i2 = settingsEvent.doffTimerSec;
            sb.append(i2);
            sb.append(decode(76, 98, 20040));
            int i3 = settingsEvent.inactivityTimerSec;
            sb.append(i3);
            sb.append(decode(98, 120, 24655));
            boolean z = settingsEvent.bypassDonCheck;
            appLogger.logDebug(TAG, TextHelpers.appendBoolean(sb, z));
            ChannelHolder2 channels = channelHolder.connection.channels;
            // The outer settings builder stays mutable. The timer and override sub-messages are
            // built separately and assigned onto it in place. The builder itself, not a built
            // message, is what gets passed to sendPayload.
            HandshakeBuilderInstance builder = ((HandshakeBuilder) SettingsMessage.DEFAULT_INSTANCE).createBuilder();
            HandshakeBuilderInstance timerBuilder = ((HandshakeBuilder) TimerSettings.DEFAULT_INSTANCE).createBuilder();
            ((TimerSettings) ArrayFactory2.mutableInstance(timerBuilder)).doffTimerSec_ = i2;
            ((TimerSettings) ArrayFactory2.mutableInstance(timerBuilder)).inactivityTimerSec_ = i3;
            TimerSettings timerSettings = (TimerSettings) timerBuilder.build();
            SettingsMessage settingsMessage = (SettingsMessage) ArrayFactory2.mutableInstance(builder);
            settingsMessage.timerSettings_ = timerSettings;
            ((SettingsMessage) ArrayFactory2.mutableInstance(builder)).applicationType_ = type2.getValue();
            // Only bypassDonCheck comes from the event. The batching interval is always 75 ms and
            // OCR streaming is always false.
            HandshakeBuilderInstance overrideBuilder = ((HandshakeBuilder) OverrideSettings.DEFAULT_INSTANCE).createBuilder();
            ((OverrideSettings) ArrayFactory2.mutableInstance(overrideBuilder)).bypassDonCheck_ = z;
            ((OverrideSettings) ArrayFactory2.mutableInstance(overrideBuilder)).mediaBatchingIntervalMs_ = 75;
            ((OverrideSettings) ArrayFactory2.mutableInstance(overrideBuilder)).allowOcrStreaming_ = false;
            OverrideSettings overrideSettings = (OverrideSettings) overrideBuilder.build();
            SettingsMessage settingsMessage2 = (SettingsMessage) ArrayFactory2.mutableInstance(builder);
            settingsMessage2.overrideSettings_ = overrideSettings;
            LocalChannel localChannel = channels.channel;
            // With no open local channel the message is not sent, but the method still returns
            // true. The caller therefore cannot tell whether anything went out.
            if (localChannel != null) {
                DirectBufferPacket.sendPayload(localChannel, builder, 27);
            }
            return true;
        }
        if (event instanceof ChannelEvent) {
            this.holder.connection.handleChannelEvent((ChannelEvent) event);
            return true;
        }
        if (event instanceof StartEvent) {
            ChannelHolder channelHolder2 = this.holder;
            ConnectionState connectionState2 = channelHolder2.connection;
            Notifier notifier = connectionState2.notifier;
            if (notifier != null) {
                notifier.note(decode(120, 146, 23129));
            }
            ChannelHolder2 channelHolder22 = connectionState2.channels;
            // The acknowledgement callback is stored in pendingAcks under this nonce before the
            // START message is sent. A reply carrying that nonce can then find its handler.
            // Registration happens whether or not a channel is open.
            int nonce = channelHolder22.nextNonce();
            Integer valueOf = Integer.valueOf(nonce);
            channelHolder22.pendingAcks.put(valueOf, new EventDispatchLambda(channelHolder2));
            // This log line and the notifier notes around it are written before any check of the
            // local channel.
            LogRegistry.logger.logDebug(decode(146, 167, 22920), decode(167, 209, 21477));
            LocalChannel localChannel2 = channelHolder22.channel;
            if (localChannel2 != null) {
                if (notifier != null) {
                    notifier.note(decode(209, 245, 21249));
                }
                HandshakeBuilderInstance actionBuilder = ((HandshakeBuilder) ActionMessage.DEFAULT_INSTANCE).createBuilder();
                ((ActionMessage) ArrayFactory2.mutableInstance(actionBuilder)).nonce_ = nonce;
                Action action = Action.START;
                ((ActionMessage) ArrayFactory2.mutableInstance(actionBuilder)).action_ = action.getValue();
                // The nonce in the message is the same one used as the pendingAcks key. This is
                // what ties the reply back to the EventDispatchLambda.
                DirectBufferPacket.sendPayload(localChannel2, actionBuilder, 7);
            }
            return true;
        }
        if (event instanceof StopEvent) {
            Notifier notifier2 = this.holder.connection.notifier;
            if (notifier2 != null) {
                notifier2.note(decode(245, 282, 25265));
            }
            // On stop, the current state becomes the value that stoppedRef yields through property
            // index 6 of ConnectionState.PROPERTIES.
            ConnectionState connectionState3 = this.holder.connection;
            ((StateHolderBase) connectionState3).stateStore.current = ChannelFactory.getValue(connectionState3.stoppedRef, connectionState3, ConnectionState.PROPERTIES, 6);
            return true;
        }
        // Both idle event types count as handled, so they return true without touching any state.
        if ((event instanceof IdleEvent2) || (event instanceof IdleEvent)) {
            return true;
        }
        if (event instanceof StatusEvent) {
            String str = ((StatusEvent) event).status.getLabel();
            // The state moves to the primary reference only when the status label differs from the
            // decoded string. A matching label leaves the state unchanged but still returns true.
            if (!SharedChecks.areEqual(str, decode(282, 310, 20581))) {
                ConnectionState connectionState4 = this.holder.connection;
                ((StateHolderBase) connectionState4).stateStore.current = ConnectionState.primaryRef(connectionState4);
            }
            return true;
        }
        if (event instanceof ResetEvent) {
            ConnectionState connectionState5 = this.holder.connection;
            ((StateHolderBase) connectionState5).stateStore.current = ConnectionState.secondaryRef(connectionState5);
            return true;
        }
        if (event instanceof ErrorEvent3) {
            this.holder.connection.handleErrorEvent((ErrorEvent3) event);
            return true;
        }
        // False signals that the event matched none of the types handled above.
        return false;
    }
}
