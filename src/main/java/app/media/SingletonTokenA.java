/*
 * Stateless token with a shared INSTANCE: every SingletonTokenA equals every other, all share one
 * constant hash, and toString decodes a fixed four-character text.
 */
package app.media;

public final class SingletonTokenA {
  private static short[] encodedChars = {
      24149, 24180, 24181, 24190
  };
  public static final SingletonTokenA INSTANCE = new SingletonTokenA(0);

  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }

    return new String(chars);
  }

  public SingletonTokenA() {
  }

  @Override
  public boolean equals(Object other) {
    boolean result;
    // false only when other is another reference and not a SingletonTokenA, so null gives false.
    if (this != other && !(other instanceof SingletonTokenA)) {
      result = false;
    } else {
      result = true;
    }

    return result;
  }

  @Override
  public int hashCode() {
    return -1773478634;
  }

  @Override
  public String toString() {
    return decodeString(0, 4, 24091);
  }

  public SingletonTokenA(int unused) {
  }
}
