/*
 * Represents a CBOR map over a SortedArrayMap with type id 5. The constructor computes a depth one
 * greater than the deepest key or value and rejects any depth above 8. compareTo orders by type
 * id, then entry count, then entries pairwise in the map's iteration order, comparing the key
 * before the value. toString turns each key and value into text, collects them in a string map,
 * and joins them with decoded separators.
 */
package app.media;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MapValue extends CborValue {
	private static short[] encodedStrings = {6320, 6285, 6294, 6288, 6288, 6289, 6288, 6289, 6357, 6294, 6272, 6273, 6298, 6291, 6291, 6357, 6297, 6300, 6296, 6300, 6273, 6357, 6291, 6298, 6279, 6357, 6296, 6292, 6285, 6357, 6289, 6288, 6277, 6273, 6301, 6357, 6298, 6291, 6357, 6294, 6295, 6298, 6279, 6357, 6275, 6292, 6297, 6272, 6288, 18840, 18846, 18323, 21989, 21967, 21967, 29148, 29178, 29136, 29136, 20413, 20428, 20454, 20454, 20541, 20519, 20541, 19348, 19427};
	private static String decodeString (int startOffset, int endOffset, int keyEncryptSalt) {
		char[] fixedChars = new char[endOffset - startOffset];
		for (int offset = 0; offset < endOffset - startOffset; offset++) {
			fixedChars[offset] = (char) (encodedStrings[startOffset + offset] ^ keyEncryptSalt);
		}
		return new String(fixedChars);
	}

  public final SortedArrayMap map;
  public final int bound;

  public MapValue(SortedArrayMap map) {
    // The whole body runs inside a catch-all that rethrows through rethrow, so the
    // EncodingException leaves the constructor without being declared.
    try {
      this.map = map;
      int depth = 0;
      Iterator<Map.Entry<CborValue, CborValue>> iterator = map.entrySet().unmodifiableIterator();
      while (iterator.hasNext()) {
        Map.Entry<CborValue, CborValue> e = CollectionFactory.nextEntry(iterator);
        // Keys and values both count: a map from a leaf key to a list of depth 2 has depth 3.
        int keyDepth = e.getKey().getDepth();
        if (depth < keyDepth) {
          depth = keyDepth;
        }
        int valueDepth = e.getValue().getDepth();
        if (depth < valueDepth) {
          depth = valueDepth;
        }
      }

      this.bound = depth + 1;
      // Any depth above 8 is rejected; an empty map has depth 1.
      if (this.bound > 8) {
        throw new EncodingException(decodeString(0, 49, 6389));
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public final int getTypeId() {
    return 5;
  }

  @Override
  public final int getDepth() {
    return bound;
  }

  @Override
  public final int compareTo(Object o) {
    CborValue other = (CborValue) o;
    int thisTag = 5;
    int otherTag = other.getTypeId();
    if (thisTag != otherTag) {
      return thisTag - otherTag;
    }
    MapValue that = (MapValue) other;

    SortedArrayMap thisMap = this.map;
    SortedArrayMap thatMap = that.map;

    // Size decides first, so a one-entry map sorts before any two-entry map regardless of keys.
    int sizeComp = thisMap.size() - thatMap.size();
    if (sizeComp != 0) {
      return sizeComp;
    }

    Iterator<Map.Entry<CborValue, CborValue>> thisIterator =
        thisMap.entrySet().unmodifiableIterator();
    Iterator<Map.Entry<CborValue, CborValue>> thatIterator =
        thatMap.entrySet().unmodifiableIterator();

    // The sizes are equal here, so both iterators run out together. Pairs are compared in the
    // order the map yields them, key then value, and the first difference wins.
    while (thisIterator.hasNext() || thatIterator.hasNext()) {
      Map.Entry<CborValue, CborValue> thisEntry = CollectionFactory.nextEntry(thisIterator);
      Map.Entry<CborValue, CborValue> thatEntry = CollectionFactory.nextEntry(thatIterator);

      int keyComp = thisEntry.getKey().compareTo(thatEntry.getKey());
      if (keyComp != 0) {
        return keyComp;
      }
      int valueComp = thisEntry.getValue().compareTo(thatEntry.getValue());
      if (valueComp != 0) {
        return valueComp;
      }
    }
    return 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MapValue that = (MapValue) o;
    return map.equals(that.map);
  }

  @Override
  public final int hashCode() {
    Object[] fields = ArrayFactory.newObjectArray();
    SharedHelpers.setTag(fields, 5);
    return SharedHelpers.hashCodeOf(map, fields, 1);
  }

  @Override
  public final String toString() {
    // An empty map returns a fixed decoded text.
    if (map.isEmpty()) {
      return decodeString(49, 51, 18915);
    }
    Map<String, String> containerMap = CollectionFactory.newLinkedHashMap();
    Iterator<Map.Entry<CborValue, CborValue>> bracketed =
        map.entrySet().unmodifiableIterator();
    while (bracketed.hasNext()) {
      Map.Entry<CborValue, CborValue> e = CollectionFactory.nextEntry(bracketed);
      // Keys and values get the same substring replacement. If two keys render to the same text,
      // put keeps one entry holding the later value, so the rendering can show fewer entries than
      // the map has.
      String unwrappedKey =
          e.getKey().toString().replace(decodeString(51, 52, 18329), decodeString(52, 55, 21999));
      String unwrappedValue =
          e.getValue().toString().replace(decodeString(51, 52, 18329), decodeString(52, 55, 21999));
      containerMap.put(unwrappedKey, unwrappedValue);
    }
    String separator = decodeString(55, 59, 29168);
    StringBuilder sb = ExceptionFactory2.newStringBuilder(decodeString(59, 63, 20422));
    Iterator<Map.Entry<String, String>> entries = CollectionFactory.entryIterator(containerMap);
    // Each entry is written as key, key-value separator, then value, with the entry separator only
    // between entries.
    String keyValueSeparator = decodeString(63, 66, 20509);
    try {
      if (entries.hasNext()) {
        Map.Entry<String, String> entry = CollectionFactory.nextEntry(entries);
        CharSequence key = Strings2.toCharSequence(entry.getKey());
        while (true) {
          ((Appendable) sb).append(key);
          ((Appendable) sb).append(keyValueSeparator);
          ((Appendable) sb).append(Strings2.toCharSequence(entry.getValue()));
          if (!entries.hasNext()) {
            break;
          }
          ((Appendable) sb).append(separator);
          entry = CollectionFactory.nextEntry(entries);
          key = Strings2.toCharSequence(entry.getKey());
        }
      }
    } catch (IOException e) {
      // IOException is declared by Appendable and is rethrown unchecked.
      throw CheckedFailures.toUnchecked(e);
    }
    return SharedHelpers.wrap(decodeString(66, 68, 19358), sb);
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
