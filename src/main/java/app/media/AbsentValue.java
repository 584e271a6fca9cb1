/*
 * Defines a stateless SingletonValue whose instances all compare equal to one another, share one
 * fixed hash code, and print a five-character label rebuilt from a private character table.
 */
package app.media;

public final class AbsentValue extends SingletonValue {

  /**
   * Shared instance; the int argument given to this constructor is not used.
   */
  public static final AbsentValue INSTANCE = new AbsentValue(0);

  public AbsentValue() {}

  public AbsentValue(int i) {}

  @Override
  public boolean equals(Object o) {
    return this == o || o instanceof AbsentValue;
  }

  @Override
  public int hashCode() {
    return -1197493886;
  }

  @Override
  public String toString() {
    return decode(0, 5, 30053);
  }

  /**
   * Holds five entries, all consumed by the decode(0, 5, ...) call in toString.
   */
  private static short[] encodedChars = {29984, 29975, 29975, 29962, 29975};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] res = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      res[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(res);
  }
}
