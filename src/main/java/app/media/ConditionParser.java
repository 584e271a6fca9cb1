package app.media;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one kind of rule condition from its JSON node; {@link #getKey()} is the node key that names that kind.
 */
public interface ConditionParser {
    RuleCondition parse(JSONObject node) throws JSONException;

    String getKey();
}
