/*
 * Holds a text that must not be null together with an index, a length and a visible flag. The
 * constructor checks text before assigning any field. equals compares text through
 * SharedChecks.areEqual and the rest directly, and hashCode folds text, index, length and visible
 * in that order with factor 31. toString interleaves labels decoded from encodedStrings with the
 * values, and StringTails.endWith appends the visible flag.
 */
package app.media;

public final class TextEntry2 {
  public final String text;

  public final int index;

  public final int length;

  public final boolean visible;

  /**
   * The parameter order is index, length, text, visible, which differs from the field order, and
   * the types cannot catch the two int arguments being swapped.
   */
  public TextEntry2(int index, int length, String text, boolean visible) {
    super();
    SharedChecks.checkNotNull(text, 1);
    this.text = text;
    this.index = index;
    this.length = length;
    this.visible = visible;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof TextEntry2)) {
      return false;
    } else {
      TextEntry2 that = (TextEntry2) other;
      return !SharedChecks.areEqual(this.text, that.text)
              ? false
              : this.index == that.index
                  && this.length == that.length
                  && this.visible == that.visible;
    }
  }

  @Override
  public int hashCode() {
    // The fold is ((textHash + index) * 31 + length) * 31 before visible is added; for example,
    // textHash 0, index 1 and length 2 give (1*31 + 2) * 31 = 1023 as the value passed to
    // addBoolean.
    return HashSteps.addBoolean(
        ((MediaChecks.scaledHash(this.text) + this.index) * 31 + this.length) * 31, this.visible);
  }

  @Override
  public String toString() {
    StringBuilder builder = SharedHelpers.newStringBuilder();
    builder.append(decode(0, 19, 18301));
    builder.append(this.text);
    builder.append(decode(19, 30, 23929));
    builder.append(this.index);
    builder.append(decode(30, 44, 19408));
    builder.append(this.length);
    builder.append(decode(44, 55, 23796));
    return StringTails.endWith(builder, this.visible);
  }

  private static short[] encodedStrings =
      new short[] {
        18217, 18204, 18207, 18193, 18200, 18238, 18200, 18193, 18193, 18233, 18204, 18185, 18204,
            18261, 18185, 18200, 18181, 18185, 18240, 23893, 23897, 23819, 23830, 23822, 23856,
            23831, 23837, 23836, 23809, 23876, 19452, 19440, 19379, 19391, 19388, 19365, 19389,
            19390, 19353, 19390, 19380, 19381, 19368, 19437, 23768, 23764, 23709, 23687, 23740,
            23697, 23701, 23696, 23697, 23686, 23753
      };

  // Decodes a slice of encodedStrings by XOR with the given key.
  private static String decode(int start, int end, int key) {
    StringBuilder builder = new StringBuilder(end - start);

    for (int i = 0; i < end - start; ++i) {
      builder.append((char) (encodedStrings[start + i] ^ key));
    }

    return builder.toString();
  }
}
