/*
 * Immutable key that pairs a Wrapped target with an int index. equals matches target through
 * SharedChecks.areEqual and index by value. hashCode adds the same two fields, so equal keys hash
 * alike.
 */
package app.media;

public final class PositionKey implements ConstantKind {

  public final Wrapped target;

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
   * toString reads entries 0–23 and 23–35 with different keys, covering all 35 entries.
   */
  private static short[] encoded = {
      24214, 24244, 24255, 24244, 24227, 24240, 24229, 24244,
      24245, 24199, 24248, 24226, 24248, 24243, 24253, 24244,
      24313, 24248, 24252, 24240, 24246, 24244, 24300, 28831,
      28819, 28890, 28871, 28886, 28894, 28922, 28893, 28887,
      28886, 28875, 28814
  };

  public PositionKey(Wrapped target, int index) {
    // No argument check runs; target is kept as given.
    this.target = target;
    this.index = index;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PositionKey)) return false;
    PositionKey co = (PositionKey) other;
    return SharedChecks.areEqual(this.target, co.target)
            && this.index == co.index;
  }

  @Override
  public int hashCode() {
    int _h = 0;
    _h = SharedHelpers.hashOf(this.target);
    // A target hash of 50 with index 7 gives 57, and int overflow wraps. A different target and
    // index can share that sum, and equals still tells them apart.
    _h += this.index;
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 23, 24273));
    _sb.append(this.target);
    _sb.append(decode(23, 35, 28851));
    return StringBuilderEnd.finishWithInt(_sb, this.index);
  }
}
