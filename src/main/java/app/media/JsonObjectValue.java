package app.media;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a JSONObject as a JSON value. Equality and hash both delegate to the wrapped object.
 */
public final class JsonObjectValue extends WriterEntry {
    public final JSONObject value;

    public JsonObjectValue(JSONObject value) {
        SharedChecks.checkParameterNotNull(value, 0);
        this.value = value;
    }

    /** Puts the raw JSON form of the entry under the key, as JsonArrayValue.appendValue adds it to an array. */
    public void putEntry(WriterEntry entry, String key) throws JSONException {
        SharedChecks.checkParameterNotNull(entry, 0);
        SharedChecks.checkParameterNotNull(key, 1);
        this.value.put(key, toRaw(entry));
    }

    /** The org.json form of a JSON value. */
    public static Object toRaw(WriterEntry entry) {
        if (entry instanceof JsonNullValue) {
            return JSONObject.NULL;
        }
        if (entry instanceof JsonBooleanValue) {
            return ((JsonBooleanValue) entry).value;
        }
        if (entry instanceof JsonNumberValue) {
            return ((JsonNumberValue) entry).value;
        }
        if (entry instanceof JsonStringValue) {
            return ((JsonStringValue) entry).value;
        }
        if (entry instanceof JsonArrayValue) {
            return ((JsonArrayValue) entry).array;
        }
        return ((JsonObjectValue) entry).value;
    }

    /** The JSON value of an org.json value: JSONObject.NULL, a boolean, number, string, array or object. */
    public static WriterEntry fromRaw(Object raw) {
        if (raw == null || raw == JSONObject.NULL) {
            return JsonNullValue.INSTANCE;
        }
        if (raw instanceof Boolean) {
            return new JsonBooleanValue((Boolean) raw);
        }
        if (raw instanceof Number) {
            return new JsonNumberValue((Number) raw);
        }
        if (raw instanceof org.json.JSONArray) {
            return new JsonArrayValue((org.json.JSONArray) raw);
        }
        if (raw instanceof JSONObject) {
            return new JsonObjectValue((JSONObject) raw);
        }
        return new JsonStringValue(raw.toString());
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof JsonObjectValue && SharedChecks.areEqual(this.value, ((JsonObjectValue) other).value));
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "Object(value=" + this.value + ")";
    }
}
