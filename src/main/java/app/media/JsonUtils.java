package app.media;

import org.json.JSONObject;

/** JSON reads. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The string under key; a missing or non-string value is rejected, as ColorValues reads it. */
    public static String getString(String key, JSONObject json) {
        return ColorValues.getString(key, json);
    }
}
