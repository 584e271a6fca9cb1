/*
 * Immutable key built only from primitives: an enabled flag, an int index and a visible flag.
 * equals compares all three by value, so it calls no helper and has no null case. hashCode mixes
 * the same three fields in a fixed order, which keeps equal keys hashing alike.
 */
package app.media;

public final class FlaggedIndexKey implements ConstantKind {

  public final boolean enabled;

  public final int index;

  public final boolean visible;

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  /**
   * toString reads entries 0–28, 28–40 and 40–51, each with its own key, covering all 51 entries.
   */
  private static short[] encoded = {
      23526, 23493, 23514, 23489, 23513, 23516, 23506, 23517,
      23489, 23548, 23489, 23504, 23512, 23523, 23516, 23494,
      23516, 23511, 23513, 23504, 23453, 23516, 23494, 23544,
      23504, 23512, 23488, 23432, 18465, 18477, 18532, 18553,
      18536, 18528, 18500, 18531, 18537, 18536, 18549, 18480,
      28858, 28854, 28927, 28901, 28870, 28900, 28915, 28913,
      28915, 28920, 28843
  };

  /**
   * The parameter order is index, enabled, visible, which differs from the field order. Two
   * adjacent booleans can be swapped at a call site without any compile error.
   */
  public FlaggedIndexKey(int index, boolean enabled, boolean visible) {
    this.enabled = enabled;
    this.index = index;
    this.visible = visible;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FlaggedIndexKey)) return false;
    FlaggedIndexKey cw = (FlaggedIndexKey) other;
    return this.enabled == cw.enabled
            && this.index == cw.index
            && this.visible == cw.visible;
  }

  @Override
  public int hashCode() {
    int _h = 0;
    // booleanHash(enabled) is added to index, the sum is multiplied by 31, and then visible is
    // mixed in. For index 5 the value before the last step is (booleanHash(enabled) + 5) * 31.
    _h = ArrayFactory.booleanHash(this.enabled);
    _h += this.index;
    _h = 31 * _h;
    _h = ArrayFactory.appendBooleanHash(_h, this.visible);
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 28, 23477));
    _sb.append(this.enabled);
    _sb.append(decode(28, 40, 18445));
    _sb.append(this.index);
    _sb.append(decode(40, 51, 28822));
    return StringBuilderBoolEnd.finishWithBoolean(_sb, this.visible);
  }
}
