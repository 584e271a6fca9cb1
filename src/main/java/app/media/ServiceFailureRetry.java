/*
 * Logs a fixed tag and message, then asks BinderHolder.requestService for the service with the
 * stored link event and UUID. It passes a DisconnectFailureHandler wrapping the failure callback,
 * and a DisconnectChannelService built from the holder, UUID and callback. It matches the
 * connect-side task in shape and differs only in these two objects and its log text. The callback
 * is not invoked here. Every call returns UnitValue.INSTANCE.
 */
package app.media;

import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServiceFailureRetry extends Lambda implements Function0 {
    /**
     * This table is read only by the $ helper; the tag and the message are two slices, each XORed
     * with its own key.
     */
    private static short[] $ = {23293, 23280, 23292, 23211, 23261, 23288, 23295, 23290, 23284, 23285, 23248, 23265,
            23265, 23260, 23280, 23295, 23280, 23286, 23284, 23267, 23503, 23530, 23533, 23528, 23459, 23536, 23540,
            23530, 23543, 23520, 23531, 23459, 23525, 23522, 23530, 23535, 23526, 23527, 23471, 23459, 23522, 23543,
            23543, 23526, 23534, 23539, 23543, 23530, 23533, 23524, 23459, 23543, 23532, 23459, 23526, 23536, 23543,
            23522, 23521, 23535, 23530, 23536, 23531, 23459, 23508, 23530, 23493, 23530, 23459, 23535, 23530, 23533,
            23528, 23469};
    public final BinderHolder this$0;
    public final UUID $serviceUUID;
    public final LinkEvent $transportType;
    public final Function1<Object, Object> $failure;

    /**
     * Copies entries i (inclusive) through i1 (exclusive) XORed with i2; for example, (20, 74, k)
     * gives a 54-char message.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

public ServiceFailureRetry(BinderHolder holder, LinkEvent linkEvent, UUID uuid, Function1<Object, Object> callback) {
        super(0);
        this.this$0 = holder;
        this.$serviceUUID = uuid;
        this.$transportType = linkEvent;
        this.$failure = callback;
    }

    @Override
public Object invoke() {
        ServiceLog.log($(0, 20, 23185), $(20, 74, 23427));
        BinderHolder holder = this.this$0;
        UUID uuid = this.$serviceUUID;
        LinkEvent linkEvent = this.$transportType;
        Function1<Object, Object> callback = this.$failure;
        DisconnectChannelService disconnectChannelService = new DisconnectChannelService(holder, uuid, callback);
        // The failure callback reaches requestService twice, wrapped in the failure handler and
        // inside the disconnect service.
        BinderHolder.requestService(holder, linkEvent, uuid, new DisconnectFailureHandler(callback), disconnectChannelService);
        return UnitValue.INSTANCE;
    }
}
