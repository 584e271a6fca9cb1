package app.media;

import org.json.JSONObject;

/** JSON text. */
public final class JsonPrinter {
    private JsonPrinter() {
    }

    public static String print(JSONObject object) {
        return object.toString();
    }
}
