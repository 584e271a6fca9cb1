package app.media;

import org.json.JSONArray;

/**
 * Makes the JSON arrays that event buffers start from.
 */
public final class ExceptionsHelperFactory {
    private ExceptionsHelperFactory() {
    }

    public static JSONArray newArray() {
        return new JSONArray();
    }
}
