/*
 * Defines a stateless EmptyBase kind in which every instance equals every other EmptyValue2, all
 * instances share one constant hash, and toString yields a six-character label decoded from a
 * private table.
 */
package app.media;

public final class EmptyValue2 extends EmptyBase {

  /**
   * Shared instance built through the int constructor, whose argument is unused.
   */
  public static final EmptyValue2 INSTANCE = new EmptyValue2(0);

  public EmptyValue2() {}

  public EmptyValue2(int i) {}

  @Override
  public boolean equals(Object o) {
    return this == o || o instanceof EmptyValue2;
  }

  @Override
  public int hashCode() {
    return 129809205;
  }

  @Override
  public String toString() {
    return decode(0, 6, 17966);
  }

  private static short[] encodedChars = {18031, 17996, 18013, 17995, 17984, 18010};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] res = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      res[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(res);
  }
}
