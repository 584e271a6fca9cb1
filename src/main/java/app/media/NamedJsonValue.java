package app.media;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NamedJsonValue extends JsonNode implements JsonConvertible {
  private static short[] ENCODED = {447, 444, 440, 429, 428, 427, 444, 390, 439, 440, 436, 444};

  public final String tag;
  public final JsonNode wrapped;

  // Decodes an XOR-masked string from ENCODED.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  public NamedJsonValue(JsonNode node, String tag) {
    this.tag = tag;
    this.wrapped = node;
  }

  @Override
  public JSONObject toJson() throws JSONException {
    // wrapped must implement JsonConvertible, or this cast throws ClassCastException.
    JsonConvertible child = (JsonConvertible) wrapped;
    JSONObject json = child.toJson();
    String tagValue = tag;
    // A null or empty tag leaves the child's JSON as is. Otherwise the key is put into the object
    // the child returned.
    if (!TextUtils.isEmpty(tagValue)) {
      json.put(decode(0, 12, 473), tagValue);
    }
    return json;
  }
}
