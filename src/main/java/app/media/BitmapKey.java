/*
 * Immutable key that pairs a name with a Bitmap, so two keys built from equal names and equal
 * bitmaps compare equal and hash alike. equals and hashCode read the same two fields, which keeps
 * the hash contract. toString places each field between text decoded from the static table.
 */
package app.media;

import android.graphics.Bitmap;

public final class BitmapKey implements ConstantKind {

  public final String name;

  public final Bitmap bitmap;

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  /**
   * Read only by decode. toString takes entries 0–25 and then 25–34, each slice with its own key,
   * so the two slices together cover all 34 entries.
   */
  private static short[] encoded = {
      21391, 21418, 21418, 21388, 21415, 21434, 21411, 21423,
      21438, 21402, 21409, 21389, 21423, 21421, 21414, 21419,
      21478, 21415, 21411, 21423, 21417, 21419, 21383, 21418,
      21491, 17045, 17049, 17115, 17104, 17101, 17108, 17112,
      17097, 17028
  };

  public BitmapKey(Bitmap bitmap, String name) {
    // Only name goes through the check; bitmap is stored exactly as passed.
    SharedChecks.checkNotNullParam(name, 1);
    this.name = name;
    this.bitmap = bitmap;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BitmapKey)) return false;
    BitmapKey cn = (BitmapKey) other;
    return SharedChecks.areEqual(this.name, cn.name)
            && SharedChecks.areEqual(this.bitmap, cn.bitmap);
  }

  @Override
  public int hashCode() {
    // The name hash seeds the result and appendHash then folds the bitmap into it. Keep this
    // order, because swapping the steps changes every hash value.
    int _h = CollectionFactory.stringHash(this.name);
    return SharedHelpers.appendHash(this.bitmap, _h);
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 25, 21454));
    _sb.append(this.name);
    _sb.append(decode(25, 34, 17081));
    return StringBuilderEnd.finishWithObject(this.bitmap, _sb);
  }
}
