package app.media;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one kind of condition from its JSON node; {@link #getKey()} is the node key that names that kind.
 */
public interface ConditionFactory {
    Condition create(JSONObject node) throws JSONException;

    String getKey();
}
