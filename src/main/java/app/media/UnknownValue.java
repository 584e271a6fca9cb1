/*
 * Defines a stateless SingletonValue kind in which every UnknownValue equals every other, all
 * share one constant hash, and toString returns a seven-character label decoded from a private
 * table.
 */
package app.media;

public final class UnknownValue extends SingletonValue {

  /**
   * Shared instance created through the int constructor; its argument is not used.
   */
  public static final UnknownValue INSTANCE = new UnknownValue(0);

  public UnknownValue() {}

  public UnknownValue(int i) {}

  @Override
  public boolean equals(Object o) {
    return this == o || o instanceof UnknownValue;
  }

  @Override
  public int hashCode() {
    return -433348882;
  }

  @Override
  public String toString() {
    return decode(0, 7, 22910);
  }

  private static short[] encodedChars = {22832, 22801, 22800, 22832, 22795, 22802, 22802};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] res = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      res[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(res);
  }
}
