/*
 * Immutable key made of a ParcelableCategory mode, an index and two flags. equals compares mode by
 * reference and the other fields by value. hashCode chains all four fields in one fixed order.
 * toString places each field between text decoded from the static table.
 */
package app.media;

public final class ModeKey implements ConstantKind {

  public final ParcelableCategory mode;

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
   * toString reads entries 0–25, 25–37, 37–48 and 48–63 with separate keys, covering all 63
   * entries.
   */
  private static short[] encoded = {
      22163, 22197, 22183, 22183, 22181, 22195, 22196, 22185,
      22191, 22190, 22166, 22185, 22195, 22185, 22178, 22188,
      22181, 22248, 22185, 22195, 22157, 22181, 22189, 22197,
      22269, 20711, 20715, 20642, 20671, 20654, 20646, 20610,
      20645, 20655, 20654, 20659, 20726, 18188, 18176, 18249,
      18259, 18288, 18258, 18245, 18247, 18245, 18254, 18205,
      18661, 18665, 18617, 18619, 18598, 18596, 18617, 18621,
      18586, 18598, 18620, 18619, 18602, 18604, 18676
  };

  /**
   * The parameter order is mode, index, enabled, visible, but fields are assigned with mode last.
   * Nothing depends on that assignment order.
   */
  public ModeKey(ParcelableCategory mode, int index, boolean enabled, boolean visible) {
    this.enabled = enabled;
    this.index = index;
    this.visible = visible;
    this.mode = mode;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ModeKey)) return false;
    ModeKey cy = (ModeKey) other;
    // mode is compared with ==, so only the same mode reference matches; the other three fields
    // are primitives.
    return this.enabled == cy.enabled
            && this.index == cy.index
            && this.visible == cy.visible
            && this.mode == cy.mode;
  }

  @Override
  public int hashCode() {
    int _h = 0;
    // booleanHash(enabled) plus index is multiplied by 31, visible is chained in, and the mode
    // hash is appended last. For index 3, the step before visible holds (booleanHash(enabled) + 3)
    // * 31.
    _h = ArrayFactory.booleanHash(this.enabled);
    _h += this.index;
    _h = 31 * _h;
    _h = BooleanHashHelper.chainBooleanHash(_h, this.visible);
    _h = SharedHelpers.appendHash(this.mode, _h);
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 25, 22208));
    _sb.append(this.enabled);
    _sb.append(decode(25, 37, 20683));
    _sb.append(this.index);
    _sb.append(decode(37, 48, 18208));
    _sb.append(this.visible);
    _sb.append(decode(48, 63, 18633));
    return StringBuilderEnd.finishWithObject(this.mode, _sb);
  }
}
