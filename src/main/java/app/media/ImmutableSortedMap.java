/*
 * Read-only sorted map base that works only when the concrete object is a SortedArrayMap. Lookups
 * binary-search its sortedKeys list with its comparator and read the value at the same index from
 * its values list, so the two lists must line up and keys must be sorted by that comparator. The
 * entry set is built lazily and cached in a transient field, and the four mutators throw the
 * exception from ArrayFactory2.unsupported().
 */
package app.media;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class ImmutableSortedMap implements Map, Serializable {
  private static short[] encoded = {16951, 16941, 16958, 16929, 16996, 16935, 16933, 16938, 16938, 16939, 16944, 16996,
      16934, 16929, 16996, 16938, 16929, 16931, 16933, 16944, 16941, 16946, 16929, 16996, 16934, 16945, 16944,
      16996, 16947, 16933, 16951, 17022, 16996};

  /**
   * Null until the first entrySet call, and null again after deserialization because the field is
   * transient.
   */
  public transient ImmutableEntrySet entrySetCache;

  // Rebuilds a string from a slice of the encoded table.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encoded[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public final ImmutableEntrySet entrySet() {
    ImmutableEntrySet result = this.entrySetCache;
    if (result == null) {
      final SortedArrayMap map = (SortedArrayMap) this;
      // An empty map shares EmptyEntrySet.EMPTY instead of allocating an EntrySetView.
      result = map.isEmpty() ? EmptyEntrySet.EMPTY : new EntrySetView(map);
      this.entrySetCache = result;
    }
    return result;
  }

  @Deprecated
  public final void clear() {
    throw ArrayFactory2.unsupported();
  }

  public final boolean containsKey(final Object key) {
    // Decided from the value get returns, not from the key list, so it depends on how
    // ValueUtil.isPresent judges that value.
    return ValueUtil.isPresent(get(key));
  }

  public final boolean containsValue(final Object value) {
    return ((SortedArrayMap) this).values.contains(value);
  }

  @Override
  public final boolean equals(final Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof Map)) {
      return false;
    } else {
      final Map otherMap = (Map) other;
      final Set entries = entrySet();
      final Set otherEntries = otherMap.entrySet();
      return entries.equals(otherEntries);
    }
  }

  @Override
  public Object get(final Object key) {
    final SortedArrayMap map = (SortedArrayMap) this;
    final SortedKeys keys = map.sortedKeys;
    int idx;
    // Null keys, and keys the comparator cannot cast, count as missing instead of throwing.
    if (key == null) {
      idx = -1;
    } else {
      try {
        idx = Collections.binarySearch(keys.keys, key, keys.comparator);
      } catch (ClassCastException e) {
        idx = -1;
      }
    }
    // binarySearch returns a negative insertion point on a miss, for example -3 for a key that
    // falls between the second and third keys; every negative becomes -1 and yields null.
    final int index = (idx >= 0) ? idx : -1;
    return (index == -1) ? null : map.values.get(index);
  }

  @Override
  public final Object getOrDefault(final Object key, final Object defaultValue) {
    final Object value = get(key);
    // A key that is present but maps to null also gets defaultValue.
    return value != null ? value : defaultValue;
  }

  @Override
  public final int hashCode() {
    int hash = 0;
    // Adds up the entry hashes, so the result does not depend on iteration order.
    for (final Object entry : entrySet()) {
      hash += SharedHelpers.hashOf(entry);
    }
    return hash;
  }

  public final boolean isEmpty() {
    return SharedHelpers.isZero(size());
  }

  public Set keySet() {
    return ((SortedArrayMap) this).sortedKeys;
  }

  @Deprecated
  public final Object put(final Object key, final Object value) {
    throw ArrayFactory2.unsupported();
  }

  @Deprecated
  public final void putAll(final Map map) {
    throw ArrayFactory2.unsupported();
  }

  @Deprecated
  public final Object remove(final Object key) {
    throw ArrayFactory2.unsupported();
  }

  @Override
  public final String toString() {
    final int size = size();
    // A negative size is reported through ValueUtil.formatException with a decoded message.
    if (size < 0) {
      final StringBuilder message = SharedHelpers.newBuilder();
      throw ValueUtil.formatException(decode(0, 33, 16964), message, size);
    }
    // Reserves 8 chars per entry, computed in long and capped at 1073741824 so a large size cannot
    // overflow int; 5 entries reserve 40.
    final StringBuilder builder = ExceptionFactory2.newBuilder((int) Math.min(size * 8L, 1073741824L));
    builder.append('{');
    boolean first = true;
    final Iterator iterator = entrySet().iterator();
    while (iterator.hasNext()) {
      final Map.Entry entry = CollectionFactory.nextEntry(iterator);
      // The separator goes before every entry except the first.
      if (!first) {
        Errors.appendSeparator(builder);
      }
      builder.append(entry.getKey());
      builder.append('=');
      builder.append(entry.getValue());
      final boolean second = false;
      first = second;
    }
    return SharedHelpers.builderToString(builder);
  }

  public Collection values() {
    return ((SortedArrayMap) this).values;
  }

  /**
   * Shared zero-length array; being empty, it can be handed out without copying.
   */
  public static final Map.Entry[] emptyEntries = new Map.Entry[0];
}
