package app.media;

/**
 * Stateless key. Every NullKey equals every other, so INSTANCE and a newly built one are
 * interchangeable.
 */
public final class NullKey implements ConstantKind {

  public static final NullKey INSTANCE = new NullKey(0);

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  private static short[] encoded = {
      17752, 17783, 17776, 17780, 17784, 17773, 17788
  };

  public NullKey() {}

  @Override
  public boolean equals(Object other) {
    return this == other || other instanceof NullKey;
  }

  @Override
  public int hashCode() {
    // The constant lies inside int range, so the cast keeps its value. All instances share it,
    // which matches equals.
    return (int)-2091858371L;
  }

  @Override
  public String toString() {
    // Uses the whole 7-entry table.
    return decode(0, 7, 17689);
  }

  // The argument is ignored; used to build the shared instance.
  public NullKey(int marker) {}
}
