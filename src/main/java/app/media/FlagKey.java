/*
 * Immutable key that pairs an Inner options value with an enabled flag, so the same options with
 * the flag on and with it off are two distinct keys. equals compares options through
 * SharedChecks.areEqual and compares the flag by value. hashCode folds the same two fields, so
 * equal keys hash alike.
 */
package app.media;

public final class FlagKey implements ConstantKind {

  public final Inner options;

  public final boolean enabled;

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  /**
   * toString reads entries 0–47 and then 47–62 with different keys, covering all 62 entries.
   */
  private static short[] encoded = {
      16394, 16417, 16419, 16421, 16432, 16429, 16434, 16417,
      16386, 16417, 16417, 16416, 16422, 16421, 16423, 16431,
      16391, 16424, 16429, 16423, 16431, 16417, 16416, 16492,
      16439, 16433, 16419, 16419, 16417, 16439, 16432, 16429,
      16427, 16426, 16404, 16438, 16417, 16434, 16429, 16417,
      16435, 16407, 16432, 16421, 16432, 16417, 16505, 21539,
      21551, 21606, 21628, 21578, 21611, 21606, 21627, 21596,
      21612, 21629, 21610, 21610, 21601, 21554
  };

  /**
   * No argument check runs here, so options is stored as given.
   */
  public FlagKey(Inner options, boolean enabled) {
    this.options = options;
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof FlagKey)) return false;
    FlagKey cp = (FlagKey) other;
    return SharedChecks.areEqual(this.options, cp.options)
            && this.enabled == cp.enabled;
  }

  @Override
  public int hashCode() {
    int _h = 0;
    // The options hash is multiplied by 31 before appendBooleanHash mixes in the flag. Because of
    // this, changing only the flag still changes the result. Reordering these steps would change
    // every stored hash.
    _h = SharedHelpers.nullableHash(this.options);
    _h = 31 * _h;
    _h = ArrayFactory.appendBooleanHash(_h, this.enabled);
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 47, 16452));
    _sb.append(this.options);
    _sb.append(decode(47, 62, 21519));
    return StringBuilderBoolEnd.finishWithBoolean(_sb, this.enabled);
  }
}
