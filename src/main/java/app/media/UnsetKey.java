package app.media;

/**
 * Stateless key. Every UnsetKey equals every other, so INSTANCE and a newly built one behave the
 * same in maps and sets.
 */
public final class UnsetKey implements ConstantKind {

  public static final UnsetKey INSTANCE = new UnsetKey(0);

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  private static short[] encoded = {
      19334, 19367, 19370, 19383, 19342, 19366, 19367, 19370,
      19362, 19345, 19366, 19373, 19367, 19366, 19377, 19366,
      19367
  };

  public UnsetKey() {}

  @Override
  public boolean equals(Object other) {
    return this == other || other instanceof UnsetKey;
  }

  @Override
  public int hashCode() {
    // The constant lies inside int range, so the cast keeps its value. All instances share it,
    // which matches equals.
    return (int)938763051L;
  }

  @Override
  public String toString() {
    // Uses the whole 17-entry table.
    return decode(0, 17, 19395);
  }

  // The argument is ignored; used to build the shared instance.
  public UnsetKey(int marker) {}
}
