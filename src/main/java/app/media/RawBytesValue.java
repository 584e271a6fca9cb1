/*
 * Wraps a non-null byte array as a ValueType with content equality: instances of the same class
 * are equal when Arrays.equals holds, and hashCode uses Arrays.hashCode so equal contents hash the
 * same. The checkType message and the toString prefix come from two slices of one XOR table.
 */
package app.media;

import java.util.Arrays;

public final class RawBytesValue extends ValueType {

  public final byte[] value;

  public RawBytesValue(byte[] value) {
    super();
    SharedChecks.checkNotNull(value, 1);
    // Stored by reference, so changing the array's bytes later alters both equality and the hash.
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact runtime class must match before the cast, a stricter test than instanceof.
    if (!SharedChecks.areEqual(this.getClass(), ClassUtils.getClassOf(o))) return false;
    SharedChecks.checkType(o, decode(0, 92, 30370));
    RawBytesValue other = (RawBytesValue) o;
    return Arrays.equals(value, other.value);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(value);
  }

  @Override
  public String toString() {
    final StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(92, 104, 19996));
    String str = Arrays.toString(this.value);
    return ValueUtil.describe(str, sb);
  }

  /**
   * Entries 0 to 91 decode with key 30370 and entries 92 to 103 with key 19996; the ranges used in
   * equals and toString must match these bounds.
   */
  private static short[] encodedChars = new short[]{30412,30423,30414,30414,30338,30401,30403,30412,30412,30413,30422,30338,30400,30407,30338,30401,30403,30417,30422,30338,30422,30413,30338,30412,30413,30412,30351,30412,30423,30414,30414,30338,30422,30427,30418,30407,30338,30401,30413,30415,30348,30421,30410,30403,30422,30417,30403,30418,30418,30348,30411,30412,30404,30416,30403,30348,30405,30416,30403,30418,30410,30419,30414,30348,30415,30407,30426,30348,30403,30416,30405,30413,30348,30435,30416,30405,30413,30438,30407,30417,30401,30452,30403,30414,30423,30407,30348,30432,30427,30422,30407,30417,20062,20069,20072,20089,20079,20020,20074,20093,20080,20073,20089,20001};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
