package common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** JSON array helpers of the common classes. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    public static JSONObject getObject(JSONArray array, int index) throws JSONException {
        return app.media.ArrayUtil.objectAt(array, index);
    }

    /** The text styles of the composition's theme. */
    public static Typography typography(app.media.ComposeComposer composer) {
        return Typography.current(composer);
    }
}
