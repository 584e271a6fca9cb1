/*
 * Immutable key that pairs an Owner slot with an int index. equals compares slot through
 * SharedChecks.areEqual and index by value. hashCode sums the same two fields, so equal keys hash
 * alike.
 */
package app.media;

public final class SlotKey implements ConstantKind {

  public final Owner slot;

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
   * toString reads entries 0–35 and 35–47 with different keys, covering all 47 entries.
   */
  private static short[] encoded = {
      24017, 24050, 24045, 24054, 24046, 24043, 24037, 24042,
      24054, 24011, 24054, 24039, 24047, 24001, 24046, 24043,
      24033, 24041, 24039, 24038, 23978, 24049, 24050, 24045,
      24054, 24046, 24043, 24037, 24042, 24054, 24011, 24054,
      24039, 24047, 23999, 24205, 24193, 24264, 24277, 24260,
      24268, 24296, 24271, 24261, 24260, 24281, 24220
  };

  public SlotKey(Owner slot, int index) {
    // Neither argument is checked; slot is stored as given.
    this.slot = slot;
    this.index = index;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SlotKey)) return false;
    SlotKey cs = (SlotKey) other;
    return SharedChecks.areEqual(this.slot, cs.slot)
            && this.index == cs.index;
  }

  @Override
  public int hashCode() {
    int _h = 0;
    _h = SharedHelpers.hashOf(this.slot);
    // A slot hash of 20 with index 1 gives 21, and overflow wraps. A slot hash of 19 with index 2
    // gives 21 too, and equals tells those keys apart.
    _h += this.index;
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 35, 23938));
    _sb.append(this.slot);
    _sb.append(decode(35, 47, 24225));
    return StringBuilderEnd.finishWithInt(_sb, this.index);
  }
}
