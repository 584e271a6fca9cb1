package app.media;

import org.json.JSONObject;

/**
 * A timestamp and an on/off state. Equality and hashing use both fields.
 */
public final class TimedFlag extends JsonNode implements JsonConvertible {
  private static short[] ENCODED = {5666, 5669, 5680, 5693, 5684, 5646, 5680, 5686, 5684, 5646, 5666, 1612, 1622, 1658,
      1612, 1617, 1600, 1608, 1612, 1631, 1600, 1601};

  public final long timestampMillis;
  public final boolean active;

  // Decodes an XOR-masked string from ENCODED.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (ENCODED[start + i] ^ key);
    }
    return new String(chars);
  }

  public TimedFlag(long timestamp, boolean active) {
    this.timestampMillis = timestamp;
    this.active = active;
  }

  @Override
  public JSONObject toJson() {
    // JSONException from put is rethrown unchecked, so toJson declares no checked exception.
    try {
      JSONObject json = JsonFactory.newJsonObject();
      json.put(decode(0, 11, 5713), timestampMillis);
      json.put(decode(11, 22, 1573), active);
      return json;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TimedFlag other = (TimedFlag) obj;
    return timestampMillis == other.timestampMillis
        && active == other.active;
  }

  @Override
  public int hashCode() {
    // Equal flags get equal hashes. Two flags with the same timestamp but different active values
    // hash exactly one apart.
    int hash = SharedHelpers.hashLong(timestampMillis);
    return hash + (active ? 1 : 0);
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
