/*
 * Defines a stateless SingletonValue kind in which any two NoneValue objects are equal, all hash
 * to one constant, and toString returns a four-character label decoded from a private table.
 */
package app.media;

public final class NoneValue extends SingletonValue {

  /**
   * Shared instance; the int argument to this constructor is ignored.
   */
  public static final NoneValue INSTANCE = new NoneValue(0);

  public NoneValue() {}

  public NoneValue(int i) {}

  @Override
  public boolean equals(Object o) {
    return this == o || o instanceof NoneValue;
  }

  @Override
  public int hashCode() {
    return -1423831347;
  }

  @Override
  public String toString() {
    return decode(0, 4, 20134);
  }

  private static short[] encodedChars = {20200, 20179, 20170, 20170};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] res = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      res[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(res);
  }
}
