/*
 * Stores JSON objects in SharedPreferences, each under a key made of a per-instance prefix
 * followed by the hash code of a string id. save writes the id into the object and stores its text
 * at that key. remove deletes the key for an id. loadAll scans every preference carrying the
 * prefix and rebuilds a map from each stored id to its object.
 */
package app.media;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPrefsStore {
    public final String prefix;
    public final SharedPreferences prefs;

    public JsonPrefsStore(SharedPreferences prefs, String p2pProtocolVersion) {
        this.prefix = SharedHelpers.appendAndBuild(decodeString(0, 1, 8968), SharedHelpers.builderOf(p2pProtocolVersion));
        this.prefs = prefs;
    }

    public HashMap loadAll() {
        HashMap map = CollectionFactory.newHashMap();
        Iterator iterator = CollectionFactory.entryIterator(this.prefs.getAll());
        while (iterator.hasNext()) {
            Map.Entry entry = CollectionFactory.nextEntry(iterator);
            if (ArrayBounds.keyOf(entry).startsWith(this.prefix)) {
                Object value = entry.getValue();
                JSONObject object;
                try {
                    object = JsonFactory.parseObject((String) value);
                } catch (JSONException unused) {
                    object = JsonFactory.emptyObject();
                }
                if (object.length() > 0) {
                    String optString = object.optString(decodeString(1, 5, -8119), "");
                    // The map key is the id stored inside the object, not the preference key, so
                    // entries lacking that field or holding an empty one are dropped.
                    if (!optString.isEmpty()) {
                        map.put(optString, object);
                    }
                }
            }
        }
        return map;
    }

    public void remove(String str) {
        StringBuilder builder = SharedHelpers.builderOf(this.prefix);
        CollectionFactory.removeAndApply(this.prefs.edit(), CollectionFactory.appendIntAndBuild(builder, str.hashCode()));
    }

    public void save(String str, JSONObject jSONObject) {
        try {
            // The caller's object is modified so that loadAll can recover the id; if the put
            // fails, the exception is ignored and the object is saved without the id.
            jSONObject.put(decodeString(5, 9, -7381), str);
        } catch (JSONException unused) {
        }
        StringBuilder builder = SharedHelpers.builderOf(this.prefix);
        // Ids with equal hash codes share one key, so saving one replaces the other.
        CollectionFactory.putStringAndApply(this.prefs.edit(), CollectionFactory.appendIntAndBuild(builder, str.hashCode()), jSONObject.toString());
    }

    // Decodes an XOR-obfuscated string from the table below.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (strings[start + i] ^ key);
        }
        return new String(chars);
    }

    private static short[] strings = {
        8999, -8135, -8152, -8131, -8159, -7333, -7350, -7329, -7357
    };
}
