package app.media;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads of JSON values that may be missing. */
public final class JsonOptionals {
    private JsonOptionals() {
    }

    /** The string under the key, or null when the key is missing or null. */
    public static String optString(String key, JSONObject json) throws JSONException {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.getString(key);
    }
}
