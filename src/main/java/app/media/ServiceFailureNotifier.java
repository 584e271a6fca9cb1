/*
 * Logs a fixed tag and message, then asks BinderHolder.requestService for the service identified
 * by the stored link event and UUID. It passes a ConnectFailureHandler wrapping the failure
 * callback, and a ConnectChannelService built from the holder, UUID and callback. The callback is
 * not called here; it is only handed to those two objects. Every call returns UnitValue.INSTANCE.
 */
package app.media;

import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServiceFailureNotifier extends Lambda implements Function0 {
    /**
     * This table is read only by the $ helper; the tag and the message are two slices of it, each
     * with its own key.
     */
    private static short[] $ = {18038, 18043, 18039, 17952, 18006, 18035, 18036, 18033, 18047, 18046, 18011, 18026,
            18026, 18007, 18043, 18036, 18043, 18045, 18047, 18024, 16806, 16771, 16772, 16769, 16842, 16793, 16797,
            16771, 16798, 16777, 16770, 16842, 16780, 16779, 16771, 16774, 16783, 16782, 16838, 16842, 16779, 16798,
            16798, 16783, 16775, 16794, 16798, 16771, 16772, 16781, 16842, 16798, 16773, 16842, 16783, 16793, 16798,
            16779, 16776, 16774, 16771, 16793, 16770, 16842, 16808, 16830, 16809, 16842, 16774, 16771, 16772, 16769,
            16836};
    public final BinderHolder this$0;
    public final UUID $serviceUUID;
    public final LinkEvent $transportType;
    public final Function1<Object, Object> $failure;

    /**
     * Copies entries i (inclusive) through i1 (exclusive) XORed with i2; for example, (0, 20, k)
     * gives the 20-char tag.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

public ServiceFailureNotifier(BinderHolder holder, LinkEvent linkEvent, UUID uuid, Function1<Object, Object> callback) {
        super(0);
        this.this$0 = holder;
        this.$serviceUUID = uuid;
        this.$transportType = linkEvent;
        this.$failure = callback;
    }

    @Override
public Object invoke() {
        ServiceLog.log($(0, 20, 17946), $(20, 73, 16874));
        BinderHolder holder = this.this$0;
        UUID uuid = this.$serviceUUID;
        LinkEvent linkEvent = this.$transportType;
        Function1<Object, Object> callback = this.$failure;
        ConnectChannelService connectChannelService = new ConnectChannelService(holder, uuid, callback);
        // The holder is passed both as the target and inside the channel service, so the service
        // can reach it when requestService hands it over.
        BinderHolder.requestService(holder, linkEvent, uuid, new ConnectFailureHandler(callback), connectChannelService);
        return UnitValue.INSTANCE;
    }
}
