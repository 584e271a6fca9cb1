package common;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** Reads a JSON object as a map. */
public final class JsonMaps {
    private JsonMaps() {
    }

    /** The object's values by key, in its key order; a missing (null) object gives an empty map. */
    public static Map toStringMap(JSONObject json) {
        LinkedHashMap map = new LinkedHashMap();
        if (json == null) {
            return map;
        }
        Iterator keys = json.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }
}
