/*
 * Defines a stateless EmptyBase kind in which all NullValue2 objects compare equal, hash to a
 * single constant, and print a seven-character label decoded from a private table.
 */
package app.media;

public final class NullValue2 extends EmptyBase {

  /**
   * Shared instance built through the int constructor, whose argument is unused.
   */
  public static final NullValue2 INSTANCE = new NullValue2(0);

  public NullValue2() {}

  public NullValue2(int i) {}

  @Override
  public boolean equals(Object o) {
    return this == o || o instanceof NullValue2;
  }

  @Override
  public int hashCode() {
    return -1251353224;
  }

  @Override
  public String toString() {
    return decode(0, 7, 19801);
  }

  private static short[] encodedChars = {19735, 19766, 19767, 19735, 19756, 19765, 19765};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] res = new char[end - start];
    for (int i = 0; i < end - start; ++i) {
      res[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(res);
  }
}
