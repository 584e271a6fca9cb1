package app.media;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A value that writes itself as a JSON object.
 */
public interface JsonConvertible {
    JSONObject toJson() throws JSONException;
}
