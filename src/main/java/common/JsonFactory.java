package common;

import org.json.JSONObject;

/** JSON objects of the common classes. */
public final class JsonFactory {
    private JsonFactory() {
    }

    public static JSONObject newObject() {
        return app.media.JsonFactory.newObject();
    }
}
