/*
 * Turns a list of frames into a map of discovered devices keyed by each frame's correlation UUID
 * string. It writes that map to the session's device registry and then calls the optional
 * callback. Frames without a correlation id are skipped. Each entry's kind comes from the routing
 * type: one decoded type gives EmptyMarkerB, a second gives EmptyMarkerE, and anything else gives
 * EmptyMarkerD.
 */
package app.media;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DevicesDiscoveredHandler extends Lambda implements Function1 {
    private static short[] ENCODED = {21477, 21488, 21479, 21475, 21494, 21493, 21482, 21483, 21494, 21479, 26164, 26168,
            26171, 26166, 26163, 26166, 24157, 24151, 24148, 24137, 24146, 24154, 24149, 21533, 21532, 21509, 21522,
            21548, 21531, 21522, 21534, 21534, 21526, 21505, 21531, 21526, 21522, 21527};
    public final DiscoverySession session;
    public final Function0 onDevicesDiscovered;

    // Decodes ENCODED[start, end) with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public DevicesDiscoveredHandler(DiscoverySession session, Function0 onDevicesDiscovered) {
        super(1);
        this.session = session;
        this.onDevicesDiscovered = onDevicesDiscovered;
    }

    @Override
    public Object invoke(Object framesObj) {
        List frames = (List) framesObj;
        // The list must be non-null, but it may be empty, in which case the registry still
        // receives an update built from no entries.
        SharedChecks.checkNotNull(frames, 0);
        DiscoverySession session = this.session;
        Function0 callback = this.onDevicesDiscovered;
        ArrayList builder = SharedHelpers.newList();
        Iterator it = frames.iterator();
        while (it.hasNext()) {
            Frame frame = (Frame) it.next();
            UUID correlationId = frame.correlationId;
            if (correlationId == null)
                continue;
            String id = correlationId.toString();
            if (id == null)
                continue;
            LinkInfo routing = frame.routing;
            SharedChecks.areEqual(routing != null ? routing.type : null, decode(0, 10, 21378));
            SharedChecks.areEqual(routing != null ? routing.type : null, decode(10, 16, 26199));
            // A frame with no routing has a null type and a null name, so its entry carries no
            // name and its kind comes from comparing null against the decoded types.
            String type = routing != null ? routing.type : null;
            DeviceKind kind;
            if (SharedChecks.areEqual(type, decode(16, 23, 24123))) {
                kind = EmptyMarkerB.INSTANCE;
            } else {
                String type2 = routing != null ? routing.type : null;
                if (SharedChecks.areEqual(type2, decode(23, 38, 21619))) {
                    kind = EmptyMarkerE.INSTANCE;
                } else {
                    kind = EmptyMarkerD.INSTANCE;
                }
            }
            String name = routing != null ? routing.name : null;
            // Every entry gets the same session config id, which is read again for each frame and
            // may be null since it is an Integer.
            Integer idObj = session.config.id;
            // Entries are collected in builder and become a map only at buildMap, so the registry
            // sees a single update per invoke.
            ObjectStrings.putEntry(id, new DiscoveredDeviceEntry(kind, idObj, name), builder);
        }
        Map result = MapBuilders.buildMap(builder);
        session.devicesRegistry.update(result);
        // The callback runs after the registry update, so it observes the new entries. A null
        // callback is simply skipped.
        if (callback != null) {
            callback.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
