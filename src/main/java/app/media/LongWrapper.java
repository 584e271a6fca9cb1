/*
 * Immutable holder of one long: equality compares the longs directly, hashCode goes through
 * StringUtils.hashLong, and toString adds a decoded prefix before ToStringFinisher appends the
 * value.
 */
package app.media;

public final class LongWrapper {
  private static short[] encodedChars = {
      16414, 16420, 16439, 16424, 16485, 16445, 16428, 16430, 16422, 16424, 16425, 16411, 16428,
      16417, 16440, 16424, 16496
  };
  public final long value;

  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }

    return new String(chars);
  }

  public LongWrapper(long value) {
    this.value = value;
  }

  /**
   * Static and independent of any instance; it passes the raw long to ComposeChanges.longToFloat.
   */
  public static final float toFloat(long packed) {
    return ComposeChanges.longToFloat(packed);
  }

  @Override
  public boolean equals(Object other) {
    long current = value;
    // Anything that is not a LongWrapper, null included, is unequal.
    if (other instanceof LongWrapper) {
      boolean result = true;
      if (current == ((LongWrapper) other).value) {
        return result;
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    return StringUtils.hashLong(value);
  }

  @Override
  public String toString() {
    long current = value;
    StringBuilder builder = SharedHelpers.newBuilder().append(decodeString(0, 17, 16461));
    return ToStringFinisher.format(builder, current);
  }
}
