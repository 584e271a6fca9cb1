/*
 * Wraps a non-null byte array as a ValueBase with content-based equality: two instances are equal
 * when their arrays hold the same bytes in the same order, and hashCode uses Arrays.hashCode so
 * equal contents hash alike. Both toString and the cast-check message in equals take their text
 * from one shared XOR table.
 */
package app.media;

import java.util.Arrays;

public final class ByteArrayValue extends ValueBase {

  public final byte[] value;

  public ByteArrayValue(byte[] value) {
    SharedChecks.checkNotNull(value, 1);
    // The array is kept by reference, so changing its bytes later changes what equals and hashCode
    // return.
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact same runtime class, not just instanceof, before the cast below.
    if (!SharedChecks.areEqual(this.getClass(), ClassUtils.getClassOf(o))) return false;
    SharedChecks.checkType(o, decode(0, 97, 28191));
    ByteArrayValue other = (ByteArrayValue) o;
    return Arrays.equals(value, other.value);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(value);
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(97, 109, 18796));
    String str = Arrays.toString(value);
    return ValueUtil.describe(str, sb);
  }

  /**
   * Entries 0 to 96 decode with key 28191 and entries 97 to 108 with key 18796, so these bounds
   * must stay aligned with the decode calls in equals and toString.
   */
  private static short[] encodedChars = new short[]{28273,28266,28275,28275,28223,28284,28286,28273,28273,28272,28267,28223,28285,28282,28223,28284,28286,28268,28267,28223,28267,28272,28223,28273,28272,28273,28210,28273,28266,28275,28275,28223,28267,28262,28271,28282,28223,28284,28272,28274,28209,28264,28279,28286,28267,28268,28286,28271,28271,28209,28278,28273,28281,28269,28286,28209,28280,28269,28286,28271,28279,28270,28275,28209,28274,28282,28263,28209,28286,28269,28280,28272,28209,28254,28269,28280,28272,28253,28275,28272,28284,28276,28237,28282,28281,28282,28269,28282,28273,28284,28282,28209,28253,28262,28267,28282,28268,18734,18709,18712,18697,18719,18756,18714,18701,18688,18713,18697,18769};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
