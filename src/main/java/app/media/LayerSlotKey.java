/*
 * Immutable key that pairs a ComponentType layer with an int index. equals compares the layer by
 * reference and the index by value. hashCode adds the layer hash to the index, so keys that are
 * equal under that rule hash alike.
 */
package app.media;

public final class LayerSlotKey implements ConstantKind {

  public final ComponentType layer;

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
   * toString reads entries 0–36 and 36–48 with different keys, covering all 48 entries.
   */
  private static short[] encoded = {
      24190, 24133, 24154, 24131, 24137, 24139, 24134, 24173,
      24143, 24132, 24143, 24152, 24139, 24158, 24143, 24142,
      24188, 24131, 24153, 24131, 24136, 24134, 24143, 24066,
      24131, 24135, 24139, 24141, 24131, 24132, 24143, 24190,
      24147, 24154, 24143, 24087, 18456, 18452, 18525, 18496,
      18513, 18521, 18557, 18522, 18512, 18513, 18508, 18441
  };

  public LayerSlotKey(ComponentType layer, int index) {
    // Neither argument is checked; layer is stored as given.
    this.layer = layer;
    this.index = index;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LayerSlotKey)) return false;
    LayerSlotKey cv = (LayerSlotKey) other;
    // Because == is used for layer, two distinct ComponentType objects never match here, even if
    // their own equals would call them equal.
    return this.layer == cv.layer
            && this.index == cv.index;
  }

  @Override
  public int hashCode() {
    int _h = 0;
    _h = SharedHelpers.hashOf(this.layer);
    // With a layer hash of 10 and index 4 the result is 14, and overflow wraps. A layer hash of 11
    // with index 3 gives the same value, which equals then separates.
    _h += this.index;
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 36, 24106));
    _sb.append(this.layer);
    _sb.append(decode(36, 48, 18484));
    return StringBuilderEnd.finishWithInt(_sb, this.index);
  }
}
