/*
 * Holds a CodecMimeType source with an int position, an int count and a mutable enabled flag, and
 * compares keys field by field in equals. hashCode hashes an Object array filled from the same
 * fields. toString fills a map with labels decoded from the class's own encodedStrings table and
 * passes it to ToStringFormatter; decode is the only reader of that table.
 */
package app.media;

import java.util.AbstractMap;
import java.util.Arrays;

public final class CacheKey {
  public final int position;

  public final int count;

  public final CodecMimeType source;

  /**
   * This is the only non-final field, so a key's equals and hashCode results can change after
   * construction; changing it while the key sits in a hashed collection leaves the key in the
   * wrong bucket.
   */
  public boolean enabled;

  public CacheKey(CodecMimeType source, int position, int count, boolean enabled) {
    super();
    this.position = position;
    this.count = count;
    this.source = source;
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other != null && EqualityUtil2.sameClass(this, other)) {
      CacheKey that = (CacheKey) other;
      // source is compared by reference (==), so two keys match only when they hold the same
      // CodecMimeType instance.
      return this.source == that.source
          && this.position == that.position
          && this.count == that.count
          && this.enabled == that.enabled;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Five slots are filled in fixed order and Arrays.hashCode folds them with factor 31, so
    // reordering the stores changes the resulting hash.
    Object[] values = new Object[5];
    values[0] = this.source;
    MediaChecks.storeInt(values, this.position, 1);
    MediaChecks.storeInt(values, this.count, 2);
    ArrayBoxing.storeBoolean(values, 3, false);
    ArrayBoxing.storeBoolean(values, 4, this.enabled);
    return Arrays.hashCode(values);
  }

  @Override
  public String toString() {
    AbstractMap map = MediaChecks.newMap();
    map.put(decode(0, 5, 29113), this.source);
    Integer position = this.position;
    map.put(decode(5, 12, 29671), position);
    Integer count = this.count;
    map.put(decode(12, 17, 17011), count);
    Boolean value = BoxedFlags.falseValue();
    map.put(decode(17, 26, 18423), value);
    map.put(decode(26, 40, 23688), null);

    return ToStringFormatter.format(CacheKey.class, map);
  }

  private static short[] encodedStrings =
      new short[] {
        29146, 29142, 29149, 29148, 29146, 29591, 29589, 29576, 29569, 29582, 29579, 29570, 16927,
            16918, 16901, 16918, 16927, 18306, 18308, 18322, 18357, 18321, 18309, 18326, 18330,
            18322, 23781, 23789, 23788, 23777, 23785, 23755, 23783, 23788, 23789, 23787, 23750,
            23785, 23781, 23789
      };

  // Decodes a slice of encodedStrings by XOR with the given key.
  private static String decode(int start, int end, int key) {
    StringBuilder builder = new StringBuilder(end - start);

    // Each output char is the stored short XORed with key and narrowed to char; end is exclusive,
    // so decode(0, 5, k) reads indices 0 through 4.
    for (int i = 0; i < end - start; ++i) {
      builder.append((char) (encodedStrings[start + i] ^ key));
    }

    return builder.toString();
  }
}
