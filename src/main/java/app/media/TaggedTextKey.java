package app.media;

/**
 * Key of text and a tag. It has the same field types as LabelKey, but equals checks instanceof
 * TaggedTextKey, so the two types never compare equal.
 */
public final class TaggedTextKey implements ConstantKind {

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
      22404, 22438, 22459, 22457, 22436, 22432, 22407, 22433,
      22454, 22457, 22461, 22432, 22432, 22449, 22448, 22524,
      22436, 22438, 22459, 22457, 22436, 22432, 22505, 24187,
      24183, 24115, 24126, 24100, 24103, 24123, 24118, 24110,
      24071, 24101, 24120, 24122, 24103, 24099, 24170
  };

  /**
   * Only text is checked, and tag is stored as given. Parameters come tag first, text second.
   */
  public TaggedTextKey(String tag, CharSequence text) {
    SharedChecks.checkNotNullParam(text, 1);
    this.text = text;
    this.tag = tag;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof TaggedTextKey)) return false;
    TaggedTextKey cq = (TaggedTextKey) other;
    return SharedChecks.areEqual(this.text, cq.text)
            && SharedChecks.areEqual(this.tag, cq.tag);
  }

  @Override
  public int hashCode() {
    int _h = 0;
    _h = SharedHelpers.hashOf(this.text);
    _h += ValueUtil.hashOrZero(this.tag);
    return _h;
  }

  @Override
  public String toString() {
    // The slices [0, 23) and [23, 39) cover the full 39-entry table.
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 23, 22484));
    _sb.append((Object) this.text);
    _sb.append(decode(23, 39, 24151));
    return ValueUtil.finishWithString(this.tag, _sb);
  }
}
