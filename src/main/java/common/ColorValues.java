package common;

import org.json.JSONObject;

/** Reads the values of a JSON object. */
public final class ColorValues {
    private ColorValues() {
    }

    public static String getString(String key, JSONObject json) {
        return app.media.ColorValues.getString(key, json);
    }
}
