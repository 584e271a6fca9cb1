package app.media;

import java.util.List;

/**
 * A tab of component keys in the order they were laid out.
 */
public final class ComponentKeyTab {
    public final List<String> keys;

    public ComponentKeyTab(List<String> keys) {
        this.keys = keys;
    }

    /** The position of key in the tab, looking from position from on; -1 when it is not there. */
    public long offsetOf(String key, int from) {
        for (int i = Math.max(from, 0); i < keys.size(); i++) {
            if (keys.get(i).equals(key)) {
                return i;
            }
        }
        return -1;
    }
}
