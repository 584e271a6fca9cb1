package common;

import org.json.JSONObject;

/** Starts the JSON object that a label filter's item is written to; the caller puts the item's fields. */
public final class JsonWriterBase {
    private JsonWriterBase() {
    }

    public static JSONObject toJsonObject(ResolvePath item) {
        return JsonFactory.newObject();
    }
}
