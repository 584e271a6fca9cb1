package app.media;

import org.json.JSONObject;

/** Makes the JSON objects that value classes write themselves into. */
public final class ObjectFactory {
    private ObjectFactory() {
    }

    public static JSONObject newObject() {
        return new JSONObject();
    }
}
