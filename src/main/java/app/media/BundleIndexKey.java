/*
 * Immutable key that ties a ParcelableStateBundle to an int index. Two keys are equal when their
 * sources match through SharedChecks.areEqual and their indexes are the same number. hashCode
 * combines the same two fields, so equal keys produce equal hashes.
 */
package app.media;

public final class BundleIndexKey implements ConstantKind {

  public final ParcelableStateBundle source;

  public final int index;

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  /**
   * toString reads entries 0–36 and 36–48 with different keys, which covers all 48 entries.
   */
  private static short[] encoded = {
      29164, 29130, 29144, 29144, 29146, 29132, 29131, 29142,
      29136, 29137, 29180, 29139, 29142, 29148, 29140, 29146,
      29147, 29079, 29142, 29138, 29150, 29144, 29142, 29137,
      29146, 29164, 29130, 29144, 29144, 29146, 29132, 29131,
      29142, 29136, 29137, 29058, 23787, 23783, 23726, 23731,
      23714, 23722, 23694, 23721, 23715, 23714, 23743, 23802
  };

  public BundleIndexKey(ParcelableStateBundle source, int index) {
    // Only source is checked; index accepts any int, including negatives and zero.
    SharedChecks.checkNotNullParam(source, 1);
    this.source = source;
    this.index = index;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BundleIndexKey)) return false;
    BundleIndexKey cu = (BundleIndexKey) other;
    return SharedChecks.areEqual(this.source, cu.source)
            && this.index == cu.index;
  }

  @Override
  public int hashCode() {
    int _h = 0;
    _h = SharedHelpers.hashOf(this.source);
    // This is plain addition. A source hash of 100 with index 3 gives 103, and so does a source
    // hash of 101 with index 2; equals still tells such keys apart. Large sums wrap around as int
    // arithmetic does.
    _h += this.index;
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 36, 29119));
    _sb.append(this.source);
    _sb.append(decode(36, 48, 23751));
    return StringBuilderEnd.finishWithInt(_sb, this.index);
  }
}
