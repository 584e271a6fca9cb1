package app.media;

/**
 * Stateless key. Every EmptyKey equals every other, so INSTANCE and a newly built one behave the
 * same in maps and sets.
 */
public final class EmptyKey implements ConstantKind {

  public static final EmptyKey INSTANCE = new EmptyKey(0);

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  private static short[] encoded = {
      18402, 18381, 18378, 18382, 18370, 18391, 18374, 18414,
      18374, 18375, 18378, 18370, 18417, 18374, 18381, 18375,
      18374, 18385, 18374, 18375
  };

  public EmptyKey() {}

  @Override
  public boolean equals(Object other) {
    return this == other || other instanceof EmptyKey;
  }

  @Override
  public int hashCode() {
    // The constant lies inside int range, so the cast keeps its value. All instances share it,
    // which matches equals.
    return (int)-256367236L;
  }

  @Override
  public String toString() {
    // Uses the whole 20-entry table.
    return decode(0, 20, 18339);
  }

  // The argument is ignored; used to build the shared instance.
  public EmptyKey(int marker) {}
}
