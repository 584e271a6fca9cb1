/*
 * Immutable key that combines a Wrapped target with an index and two flags. equals matches target
 * through SharedChecks.areEqual and the three primitives by value. hashCode chains the same four
 * fields, so any two equal keys hash alike. toString places each field between text decoded from
 * the static table.
 */
package app.media;

public final class FlaggedTargetKey implements ConstantKind {

  public final Wrapped target;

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
   * toString reads four consecutive slices, 0–21, 21–32, 32–44 and 44–60, each with its own key,
   * covering all 60 entries.
   */
  private static short[] encoded = {
      17771, 17757, 17748, 17757, 17755, 17740, 17680, 17739,
      17757, 17748, 17757, 17755, 17740, 17757, 17756, 17777,
      17749, 17753, 17759, 17757, 17669, 23112, 23108, 23053,
      23063, 23073, 23040, 23053, 23056, 23041, 23040, 23129,
      22639, 22627, 22570, 22583, 22566, 22574, 22538, 22573,
      22567, 22566, 22587, 22654, 24405, 24409, 24336, 24330,
      24363, 24348, 24350, 24348, 24343, 24348, 24331, 24344,
      24333, 24348, 24349, 24388
  };

  /**
   * Here index comes before enabled and visible, but the fields are assigned and hashed with
   * enabled first. Callers must follow this parameter order.
   */
  public FlaggedTargetKey(Wrapped target, int index, boolean enabled, boolean visible) {
    this.target = target;
    this.enabled = enabled;
    this.index = index;
    this.visible = visible;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FlaggedTargetKey)) return false;
    FlaggedTargetKey cx = (FlaggedTargetKey) other;
    // target is compared first through the helper, then the primitives by value; all four must
    // match.
    return SharedChecks.areEqual(this.target, cx.target)
            && this.enabled == cx.enabled
            && this.index == cx.index
            && this.visible == cx.visible;
  }

  @Override
  public int hashCode() {
    int _h = 0;
    // The target hash seeds the result and enabled is chained in. index is then added and the
    // total is multiplied by 31 before visible is mixed in. With a seed-plus-flag value of 40 and
    // index 2, visible is applied to 42 * 31 = 1302.
    _h = SharedHelpers.hashOf(this.target);
    _h = BooleanHashHelper.chainBooleanHash(_h, this.enabled);
    _h += this.index;
    _h = 31 * _h;
    _h = ArrayFactory.appendBooleanHash(_h, this.visible);
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 21, 17720));
    _sb.append(this.target);
    _sb.append(decode(21, 32, 23140));
    _sb.append(this.enabled);
    _sb.append(decode(32, 44, 22595));
    _sb.append(this.index);
    _sb.append(decode(44, 60, 24441));
    return StringBuilderBoolEnd.finishWithBoolean(_sb, this.visible);
  }
}
