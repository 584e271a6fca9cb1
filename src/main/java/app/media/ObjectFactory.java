package app.media;

import org.json.JSONObject;

import java.io.File;

/** Makes the JSON objects that value classes write themselves into, and files by path. */
public final class ObjectFactory {
    private ObjectFactory() {
    }

    public static JSONObject newObject() {
        return new JSONObject();
    }

    public static File newFile(String path) {
        return new File(path);
    }
}
