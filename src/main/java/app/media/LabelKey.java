package app.media;

/**
 * Same fields as TaggedTextKey, but with no check on construction and a different hash, so the two are
 * never interchangeable.
 */
public final class LabelKey implements ConstantKind {

  public final CharSequence text;

  public final String tag;

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  private static short[] encoded = {
      29398, 29428, 29417, 29419, 29430, 29426, 29395, 29430,
      29410, 29415, 29426, 29411, 29410, 29358, 29430, 29428,
      29417, 29419, 29430, 29426, 29371, 22643, 22655, 22587,
      22582, 22572, 22575, 22579, 22590, 22566, 22543, 22573,
      22576, 22578, 22575, 22571, 22626
  };

  public LabelKey(String tag, CharSequence text) {
    this.text = text;
    this.tag = tag;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LabelKey)) return false;
    LabelKey cr = (LabelKey) other;
    return SharedChecks.areEqual(this.text, cr.text)
            && SharedChecks.areEqual(this.tag, cr.tag);
  }

  @Override
  public int hashCode() {
    // Text hash times 31 plus tag hash. If those were 2 and 5, the result would be 67.
    int _h = 0;
    _h = SharedHelpers.nullableHash(this.text);
    _h = (31 * _h) + Booleans.stringHashOrZero(this.tag);
    return _h;
  }

  @Override
  public String toString() {
    // The slices [0, 21) and [21, 37) cover all 37 entries.
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 21, 29318));
    _sb.append((Object) this.text);
    _sb.append(decode(21, 37, 22623));
    return ValueUtil.finishWithString(this.tag, _sb);
  }
}
