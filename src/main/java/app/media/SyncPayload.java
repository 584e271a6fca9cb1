/*
 * Captures a payload built from a PayloadSource: a name, a millisecond timestamp and two lists
 * that toString reads as ItemRecord and EntryRecord objects. The constructor reads each value from
 * the source once and replaces a null name with the empty string. equals and hashCode use the same
 * four fields, and hashCode runs its own type-dispatching fold over them. toString serializes
 * everything as JSON, turning each record into a JSONObject whose keys are decoded from
 * encodedStrings. JSONException failures are wrapped through ExceptionFactory2, except in the
 * final rendering step, which returns an error message instead of throwing.
 */
package app.media;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyncPayload {
  public final String name;

  /**
   * The value is copied from builder.timestamp through BoxingUtils.toLong and stored unboxed.
   */
  public final long timestampMs;

  public final List items;

  public final List entries;

  public SyncPayload(PayloadSource builder) {
    super();
    String value = builder.name;
    // Replacing null here means name is never null after construction, so the JSON output always
    // gets a string for it.
    if (value == null) {
      value = "";
    }

    this.name = value;
    this.timestampMs = BoxingUtils.toLong(builder.timestamp);
    // The lists are stored as getItems and getEntries return them; toString iterates both, so a
    // null list there makes printing fail.
    this.items = builder.getItems();
    this.entries = builder.getEntries();
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      // Besides null, any object whose class EqualityUtil2.sameClass reports as different is
      // rejected before any field is read.
      if (other == null || !EqualityUtil2.sameClass(this, other)) {
        return false;
      }

      SyncPayload that;
      if (other instanceof SyncPayload) {
        that = (SyncPayload) other;
      } else {
        that = null;
      }

      // The four fields are checked in declaration order and the first mismatch returns false;
      // this == other, or passing every check, reaches return true.
      if (!SharedChecks.areEqual(this.name, that != null ? that.name : null)
          || this.timestampMs != that.timestampMs
          || !SharedChecks.areEqual(this.items, that.items)
          || !SharedChecks.areEqual(this.entries, that.entries)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    Object[] values = ExceptionFactory2.newObjectArray();
    values[0] = this.name;
    // Slot 1 receives the timestamp through BoxingUtils.storeSecond, and the loop below folds
    // whatever object lands in that slot.
    BoxingUtils.storeSecond(values, this.timestampMs);
    values[2] = this.items;
    values[3] = this.entries;

    // Combines the type-specific hash of each non-null value with factor 31.
    int result = 0;
    int i = 0;
    // The do-while visits indices 0 to 3, so the array must have at least four slots; a null slot
    // is skipped entirely, without even multiplying result by 31.
    do {
      Object value = values[i];
      if (value != null) {
        int hash;
        if (value instanceof Integer) {
          hash = SharedHelpers.toInt(value);
        } else if (value instanceof Boolean) {
          hash = SharedHelpers.toBoolean(value) ? 1 : 0;
        } else if (value instanceof Long) {
          Number number = (Number) value;
          // The long is mixed as v ^ (v >>> 32), since >>> binds tighter than ^; for example
          // 4294967297 (2^32 + 1) gives 2^32, which truncates to 0 as an int.
          hash = (int) (number.longValue() ^ number.longValue() >>> 32);
        } else if (value instanceof Short) {
          hash = ((Number) value).shortValue();
        } else if (value instanceof Byte) {
          hash = ((Number) value).byteValue();
        } else if (value instanceof Double
            || value instanceof Float
            || value instanceof Character) {
          hash = value.hashCode();
        } else if (value instanceof byte[]) {
          hash = Arrays.hashCode((byte[]) value);
        } else if (value instanceof short[]) {
          hash = Arrays.hashCode((short[]) value);
        } else if (value instanceof int[]) {
          hash = Arrays.hashCode((int[]) value);
        } else if (value instanceof long[]) {
          hash = Arrays.hashCode((long[]) value);
        } else if (value instanceof float[]) {
          hash = Arrays.hashCode((float[]) value);
        } else if (value instanceof double[]) {
          hash = Arrays.hashCode((double[]) value);
        } else if (value instanceof boolean[]) {
          hash = Arrays.hashCode((boolean[]) value);
        } else if (value instanceof char[]) {
          hash = Arrays.hashCode((char[]) value);
        } else if (value instanceof Object[]) {
          hash = Arrays.hashCode((Object[]) value);
        } else {
          hash = value.hashCode();
        }
        // Example with two non-null hashes h1 then h2: result goes 0 → h1 → h1*31 + h2, and int
        // overflow wraps silently.
        result = result * 31 + hash;
      }
    } while (++i < 4);
    return result;
  }

  @Override
  public String toString() {
    AbstractCollection itemsArray = SharedHelpers.newList();
    // Every element is cast to ItemRecord, so a list holding anything else throws
    // ClassCastException here.
    for (Object element : this.items) {
      ItemRecord item = (ItemRecord) element;
      JSONObject obj;
      try {
        obj = JsonFactory.newJsonObject();
        obj.put(decode(0, 11, 20350), item.key);
        obj.put(decode(11, 24, 23827), item.value);
        obj.put(decode(24, 40, 30443), item.type);
        obj.put(decode(40, 53, 29510), item.status);
        obj.put(decode(53, 64, 29637), item.extra);
      } catch (JSONException e) {
        // A JSONException from any put aborts the whole toString with the exception built by
        // ExceptionFactory2.wrap from a decoded message and the cause.
        throw ExceptionFactory2.wrap(decode(64, 104, 24113), e);
      }
      itemsArray.add(obj);
    }

    AbstractCollection entriesArray = SharedHelpers.newList();
    // Entries go through the same conversion using an explicit Iterator, with each element cast to
    // EntryRecord; their keys and error message come from later slices of encodedStrings.
    Iterator iterator = this.entries.iterator();
    while (iterator.hasNext()) {
      EntryRecord entry = (EntryRecord) iterator.next();
      JSONObject obj;
      try {
        obj = JsonFactory.newJsonObject();
        obj.put(decode(104, 115, 18691), entry.key);
        obj.put(decode(115, 119, 22497), entry.name);
        obj.put(decode(119, 135, 18868), entry.category);
        obj.put(decode(135, 146, 30358), entry.detail);
        obj.put(decode(146, 152, 16579), entry.flags);
      } catch (JSONException e) {
        throw ExceptionFactory2.wrap(decode(152, 193, 28865), e);
      }
      entriesArray.add(obj);
    }

    JSONObject map;
    try {
      map = JsonFactory.newJsonObject();
      map.put(decode(193, 203, 22703), this.name);
      map.put(decode(203, 221, 18079), this.timestampMs);
      // The collected JSONObjects are wrapped in JSONArray instances, so items and entries become
      // nested arrays, while the timestamp goes in through the long overload as a number.
      map.put(decode(221, 239, 17823), new JSONArray(itemsArray));
      map.put(decode(239, 258, 29298), new JSONArray(entriesArray));
    } catch (JSONException e) {
      throw ExceptionFactory2.wrap(decode(258, 306, 19483), e);
    }

    try {
      // This is the only step that recovers from JSONException: instead of throwing, it returns a
      // decoded message with the exception appended by ErrorMessageStrings.appendError.
      return SharedChecks.toJsonString(map);
    } catch (JSONException e) {
      StringBuilder sb = SharedHelpers.newStringBuilder();
      return ErrorMessageStrings.appendError(decode(306, 355, 23621), sb, e);
    }
  }

  private static short[] encodedStrings =
      new short[] {
        20234, 20236, 20255, 20253, 20245, 20257, 20247, 20240, 20250, 20251, 20230, 23904, 23926,
            23924, 23934, 23926, 23933, 23911, 23884, 23930, 23933, 23927, 23926, 23915, 30360,
            30367, 30346, 30361, 30367, 30388, 30346, 30367, 30388, 30367, 30338, 30342, 30350,
            30388, 30342, 30360, 29493, 29490, 29479, 29492, 29490, 29465, 29490, 29492, 29487,
            29483, 29465, 29483, 29493, 29600, 29611, 29601, 29594, 29617, 29623, 29612, 29608,
            29594, 29608, 29622, 24164, 24159, 24144, 24147, 24157, 24148, 24081, 24133, 24158,
            24081, 24130, 24148, 24131, 24152, 24144, 24157, 24152, 24139, 24148, 24081, 24184,
            24159, 24129, 24132, 24133, 24167, 24152, 24149, 24148, 24158, 24165, 24131, 24144,
            24146, 24154, 24184, 24159, 24151, 24158, 24095, 18807, 18801, 18786, 18784, 18792,
            18780, 18794, 18797, 18791, 18790, 18811, 22415, 22400, 22412, 22404, 18887, 18880,
            18901, 18886, 18880, 18923, 18901, 18880, 18923, 18880, 18909, 18905, 18897, 18923,
            18905, 18887, 30450, 30435, 30436, 30455, 30434, 30463, 30457, 30456, 30409, 30459,
            30437, 16565, 16556, 16559, 16566, 16558, 16550, 28820, 28847, 28832, 28835, 28845,
            28836, 28897, 28853, 28846, 28897, 28850, 28836, 28851, 28840, 28832, 28845, 28840,
            28859, 28836, 28897, 28814, 28852, 28853, 28849, 28852, 28853, 28800, 28852, 28837,
            28840, 28846, 28821, 28851, 28832, 28834, 28842, 28808, 28847, 28839, 28846, 28911,
            22748, 22730, 22748, 22748, 22726, 22720, 22721, 22768, 22726, 22731, 18160, 18154,
            18155, 18159, 18154, 18155, 18112, 18171, 18154, 18157, 18174, 18155, 18166, 18160,
            18161, 18112, 18162, 18156, 17910, 17905, 17903, 17898, 17899, 17856, 17897, 17910,
            17915, 17914, 17904, 17856, 17899, 17901, 17918, 17916, 17908, 17900, 29213, 29191,
            29190, 29186, 29191, 29190, 29229, 29203, 29191, 29206, 29211, 29213, 29229, 29190,
            29184, 29203, 29201, 29209, 29185, 19534, 19573, 19578, 19577, 19575, 19582, 19515,
            19567, 19572, 19515, 19560, 19582, 19561, 19570, 19578, 19575, 19570, 19553, 19582,
            19515, 19542, 19582, 19583, 19570, 19578, 19546, 19576, 19576, 19566, 19561, 19578,
            19576, 19554, 19533, 19578, 19575, 19570, 19583, 19578, 19567, 19570, 19572, 19573,
            19528, 19563, 19582, 19576, 19509, 23555, 23588, 23596, 23593, 23584, 23585, 23653,
            23601, 23594, 23653, 23606, 23584, 23607, 23596, 23588, 23593, 23596, 23615, 23584,
            23653, 23560, 23584, 23585, 23596, 23588, 23556, 23590, 23590, 23600, 23607, 23588,
            23590, 23612, 23571, 23588, 23593, 23596, 23585, 23588, 23601, 23596, 23594, 23595,
            23574, 23605, 23584, 23590, 23679, 23653
      };

  // Decodes a slice of encodedStrings by XOR with the given key.
  private static String decode(int start, int end, int key) {
    StringBuilder builder = new StringBuilder(end - start);

    for (int i = 0; i < end - start; ++i) {
      builder.append((char) (encodedStrings[start + i] ^ key));
    }

    return builder.toString();
  }
}
