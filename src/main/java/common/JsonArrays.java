package common;

import org.json.JSONArray;

/** JSON arrays of the common classes. */
public final class JsonArrays {
    private JsonArrays() {
    }

    public static JSONArray newJsonArray() {
        return app.media.ArrayFactory2.newJsonArray();
    }
}
