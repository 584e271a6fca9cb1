package app.media;

import java.util.Map;

/**
 * Gathers the values of an ExtraBundle and the component they belong to: each value is put under
 * its key, and the bundle reads them back as its fallback values.
 */
public final class ParamBuilder {
    public ComponentContext info;
    public Map fallbackValues;

    public ParamBuilder(int unused) {
    }

    /** Puts the value under the key; the map is made on the first put. */
    public void put(Object value, String key) {
        Map map = this.fallbackValues;
        if (map == null) {
            map = AppRuntime.newMap();
            this.fallbackValues = map;
        }
        map.put(key, value);
    }
}
