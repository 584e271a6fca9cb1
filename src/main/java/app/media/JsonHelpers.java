package app.media;

import org.json.JSONObject;

public abstract class JsonHelpers {
    public static JSONObject newObject() {
        return new JSONObject();
    }
}
