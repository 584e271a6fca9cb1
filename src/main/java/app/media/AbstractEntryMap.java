/*
 * Read-only Map base that gets its size and its entry, key and value views by casting this to
 * CountedEntryMap, so a concrete subclass must be one or those calls throw ClassCastException.
 * Subclasses supply get and containsKey, and clear, put, putAll and remove all throw the exception
 * built by SharedHelpers.unsupported(). containsValue, hashCode and toString walk entrySet().
 * equals instead checks each entry of the other map against get and containsKey here.
 */
package app.media;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractEntryMap<K, V> implements Map<K, V>, KMappedMarker {
  private static short[] encoded = {23550, 23538, 21805, 20360};

  // Rebuilds a string from a slice of the encoded table.
  private static String decode(int start, int end, int key) {
    // Each output char is the table element at start + index XORed with key, so the result is end
    // - start chars long; end below start makes the array size negative and throws.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encoded[start + index] ^ key);
    }
    return new String(chars);
  }

  @Override
  public void clear() {
    throw SharedHelpers.unsupported();
  }

  @Override
  public abstract boolean containsKey(final Object key);

  @Override
  public boolean containsValue(final Object value) {
    final Set<Map.Entry<K, V>> entries = entrySet();
    boolean found = false;
    if (!entries.isEmpty()) {
      final Iterator iterator = entries.iterator();
      while (iterator.hasNext()) {
        // Compares what IteratorUtils.nextValue returns for each entry and stops at the first
        // match; an empty entry set returns false without iterating.
        if (SharedChecks.areEqual(IteratorUtils.nextValue(iterator), value)) {
          found = true;
          break;
        }
      }
    }
    return found;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Set<Map.Entry<K, V>> entrySet() {
    // A new EntryView is built on every call over the same CountedEntryMap, so views are not
    // cached.
    final CountedEntryMap holder = (CountedEntryMap) this;
    return new EntryView<>(holder);
  }

  @Override
  public boolean equals(final Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof Map)) {
      return false;
    }
    final Map other = (Map) object;
    // Unequal sizes rule out equality before any lookup; equal sizes with an empty entry set mean
    // both maps are empty.
    if (size() != other.size()) {
      return false;
    }
    final Set entries = other.entrySet();
    if (entries.isEmpty()) {
      return true;
    }
    final Iterator iterator = entries.iterator();
    while (iterator.hasNext()) {
      final Map.Entry entry = CollectionFactory.nextEntry(iterator);
      // A null entry from the other map's iterator makes the maps unequal.
      if (entry == null) {
        return false;
      }
      final Object key = entry.getKey();
      final Object value = entry.getValue();
      final V current = this.get(key);
      // A null from get is ambiguous, so a null value only matches when the key really is present
      // here; {k=null} does not equal a map that lacks k.
      if (!SharedChecks.areEqual(value, current) || (current == null && !this.containsKey(key))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public abstract V get(final Object key);

  @Override
  public int hashCode() {
    // Delegates to the entry set, so the hash depends on how EntryView hashes its entries.
    return entrySet().hashCode();
  }

  @Override
  public boolean isEmpty() {
    return SharedHelpers.isZero(size());
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Set<K> keySet() {
    final CountedEntryMap holder = (CountedEntryMap) this;
    return new KeyView<>(holder);
  }

  @Override
  public V put(final K key, final V value) {
    throw SharedHelpers.unsupported();
  }

  @Override
  public void putAll(final Map<? extends K, ? extends V> map) {
    throw SharedHelpers.unsupported();
  }

  @Override
  public V remove(final Object key) {
    throw SharedHelpers.unsupported();
  }

  @Override
  public final int size() {
    // Size is the count field of CountedEntryMap; a subclass that is not one throws here.
    return ((CountedEntryMap) this).count;
  }

  @Override
  public String toString() {
    // Hands three decoded strings, the entry set and a DelegateFunction over this map to
    // Partitions.joinEntries, which builds the text.
    return Partitions.joinEntries(
        decode(0, 2, 23506),
        decode(2, 3, 21846),
        decode(3, 4, 20469),
        entrySet(),
        new DelegateFunction(this, 10));
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Collection<V> values() {
    final CountedEntryMap holder = (CountedEntryMap) this;
    return new ValueView<>(holder);
  }
}
