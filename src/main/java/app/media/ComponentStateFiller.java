/*
 * Writes a snapshot of one layout event into a caller-supplied Map. The snapshot holds the event's
 * position, a status description, the context name, the resolver's minimum width and height, two
 * Boolean flags from the node's origin state, and the two booleans captured at construction. Keys
 * come from consecutive slices of DATA, each ending where the next begins. The map is the only
 * thing changed, and invoke returns kotlin.Unit.INSTANCE.
 */
package app.media;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class ComponentStateFiller implements Function1<Object, Object> {
    /**
     * Characters of all nine keys, stored back to back; the slice bounds in invoke must match
     * these positions exactly, or a key decodes wrongly.
     */
    private static short[] DATA = {23605, 23590, 23601, 23600, 23594, 23596, 23597, 22290, 22286, 22292, 22291, 22274, 22276, 16514, 16575, 16575, 16548, 20783, 20785, 20796, 20780, 20784, 20829, 20816, 20828, 20818, 20829, 20801, 19594, 19604, 19593, 19605, 19602, 19592, 19593, 19630, 19604, 19591, 19608, 19630, 19597, 19608, 19614, 20678, 20681, 20696, 24018, 24008, 24041, 24020, 24020, 24015, 24053, 24020, 24015, 24056, 24020, 24022, 24011, 24026, 24015, 24018, 24025, 24023, 24030, 24058, 24021, 24031, 24044, 24018, 24015, 24019, 24020, 24014, 24015, 24041, 24030, 24008, 24020, 24023, 24013, 24030, 24061, 24014, 24015, 24014, 24009, 24030, 26447, 26453, 26485, 26447, 26460, 26435, 26472, 26441, 26450, 26469, 26441, 26443, 26454, 26439, 26450, 26447, 26436, 26442, 26435, 26471, 26440, 26434, 26481, 26447, 26450, 26446, 26441, 26451, 26450, 26474, 26439, 26463, 26441, 26451, 26450, 26464, 26451, 26450, 26451, 26452, 26435};
    public final boolean expanded;
    public final LayoutEvent info;
    public final boolean visible;

    public ComponentStateFiller(LayoutEvent layoutEvent, boolean isExpanded, boolean isVisible) {
        this.info = layoutEvent;
        this.expanded = isExpanded;
        this.visible = isVisible;
    }

    // Decodes the slice [start, end) of DATA with the given XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (key ^ DATA[start + i]);
        }
        return new String(chars);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutEvent event = this.info;
        boolean isExpanded = this.expanded;
        boolean isVisible = this.visible;
        Map map = (Map) obj;
        Integer position = event.position;
        map.put(decode(0, 7, 23619), position);
        String status = StatusCodeNames.describeStatus(event.status);
        map.put(decode(7, 13, 22369), status);
        String contextName = event.context.A0D();
        map.put(decode(13, 17, 16592), contextName);
        LayoutResolver layoutResolver = event.resolver;
        Integer width = layoutResolver.minWidth;
        map.put(decode(17, 22, 20824), width);
        Integer height = layoutResolver.minHeight;
        map.put(decode(22, 28, 20789), height);
        // The node's tag must be a PathOrigin, or ClassCastException is thrown here; the five
        // entries already put stay in the map, and the last four are never written.
        FeatureFlags flags = ((PathOrigin) event.node.tag).state.flags;
        Boolean multiplexed = flags.multiplexed;
        map.put(decode(28, 43, 19709), multiplexed);
        Boolean enabled = flags.enabled;
        map.put(decode(43, 46, 20640), enabled);
        // The two captured booleans go through ArrayAppender.putBoolean rather than map.put,
        // unlike the boxed Boolean flags just above.
        ArrayAppender.putBoolean(decode(46, 88, 23995), map, isExpanded);
        ArrayAppender.putBoolean(decode(88, 129, 26406), map, isVisible);
        return kotlin.Unit.INSTANCE;
    }
}
