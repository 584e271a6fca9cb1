/*
 * Applies one Event, stored at construction, to the controller's connection when invoked, and
 * returns a Boolean saying whether it acted. Bind events switch to the active reference only when
 * their ref equals the bound reference. Mode events choose the secondary or fallback reference by
 * label. Level events send a level notification when a local channel is open. Reset events select
 * the primary reference.
 */
package app.media;

import com.facebook.wearable.datax.LocalChannel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateStateAction extends Lambda implements Function0 {
    private static short[] DATA = {23977, 23989, 23993, 23985, 23999, 23982, 23973, 23993, 23989, 23988, 23988, 23999,
            23993, 23982, 23987, 23989, 23988, 23973, 23998, 23999, 23980, 23987, 23993, 23999, 23973, 23990, 23987,
            23988, 23985, 23995, 23997, 23999, 23973, 23999, 23976, 23976, 23989, 23976};
    public final ChannelController controller;
    public final Event event;

    // Decodes the XOR-encoded characters DATA[start..end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (DATA[start + i] ^ key);
        }
        return new String(chars);
    }

    public UpdateStateAction(ChannelController channelController, Event event) {
        super(0);
        this.event = event;
        this.controller = channelController;
    }

    // Returns true when the event was handled.
    @Override
    public final Object invoke() {
        // This stays false for unlisted event types and for bind events whose ref does not match.
        boolean z = false;
        Event event = this.event;
        if (event instanceof BindEvent) {
            ChannelRef channelRef = ((BindEvent) event).ref;
            ConnectionState connectionState = this.controller.connection;
            ChannelFactory channelFactory = connectionState.boundRef;
            PropertyRef[] properties = ConnectionState.PROPERTIES;
            // Property index 3 reads the value of boundRef. On a match, index 4 reads the value of
            // activeRef, which becomes the current state.
            if (SharedChecks.areEqual(channelRef, ChannelFactory.getValue(channelFactory, connectionState, properties, 3))) {
                ConnectionState connectionState2 = this.controller.connection;
                ((StateHolderBase) connectionState2).stateStore.current = ChannelFactory.getValue(connectionState2.activeRef, connectionState2, properties, 4);
                z = true;
            }
        } else if (event instanceof ModeEvent) {
            // A mode label equal to the decoded string selects the secondary reference, and any
            // other label selects the fallback reference. Either way the event counts as handled.
            boolean areEqual = SharedChecks.areEqual(((ModeEvent) event).mode.getLabel(), decode(0, 38, 24058));
            ConnectionState connectionState3 = this.controller.connection;
            ((StateHolderBase) connectionState3).stateStore.current = areEqual ? ConnectionState.secondaryRef(connectionState3) : ChannelFactory.fallbackRef(connectionState3);
            z = true;
        } else if (event instanceof LevelEvent) {
            BaseController baseController = this.controller;
            LevelEvent levelEvent = (LevelEvent) event;
            LocalChannel localChannel = baseController.connection.channels.channel;
            if (localChannel != null) {
                HandshakeBuilderInstance builder = ((HandshakeBuilder) LevelNotification.DEFAULT_INSTANCE).createBuilder();
                Type3[] types = Type3.values();
                LevelInfo info = levelEvent.info;
                // info.index and info.count are used as positions in Type3.values() and
                // Status2.values(). For example, index 2 picks the third Type3 constant. A value
                // outside either array throws ArrayIndexOutOfBoundsException before anything is
                // sent.
                Type3 type3 = types[info.index];
                ((LevelNotification) ArrayFactory2.mutableInstance(builder)).type_ = type3.getValue();
                Status2 status2 = Status2.values()[info.count];
                ((LevelNotification) ArrayFactory2.mutableInstance(builder)).status_ = status2.getValue();
                // The info's offset is copied unchanged into the notification's level field.
                long j = info.offset;
                ((LevelNotification) ArrayFactory2.mutableInstance(builder)).level_ = j;
                DirectBufferPacket.sendPayload(localChannel, builder, 21);
            }
            // A level event returns true even when no channel was open and nothing was sent.
            z = true;
        } else if (event instanceof ResetEvent) {
            ConnectionState connectionState4 = this.controller.connection;
            ((StateHolderBase) connectionState4).stateStore.current = ConnectionState.primaryRef(connectionState4);
            z = true;
        }
        return Boolean.valueOf(z);
    }
}
