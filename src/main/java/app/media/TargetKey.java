/*
 * Pairs an object with a name into a key that compares the object by identity and the name by
 * value. hashCode uses System.identityHashCode, so it agrees with equals. The factory method
 * checks both parts before construction; the public constructor does not check them.
 */
package app.media;

public final class TargetKey {
  private static short[] ENCODED = {-4366, -4393, -4403, -4406, -4389, -4400, -4389, -4404, -4450, -4397, -4405, -4403,
      -4406, -4450, -4400, -4399, -4406, -4450, -4388, -4389, -4450, -4400, -4405, -4398, -4398, -7288, -7251,
      -7241, -7248, -7263, -7254, -7263, -7242, -7196, -7248, -7235, -7244, -7263, -7196, -7255, -7247, -7241,
      -7248, -7196, -7254, -7253, -7248, -7196, -7258, -7263, -7196, -7263, -7255, -7244, -7248, -7235};
  /**
   * Compared with ==, so two distinct but equal objects produce different keys.
   */
  public final Object target;
  public final String name;

  // XOR-decodes the entries of ENCODED in [start, end) with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  public TargetKey(Object target, String name) {
    this.target = target;
    this.name = name;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof TargetKey) {
        TargetKey key = (TargetKey) other;
        // Assumes name is non-null; only the factory method enforces that.
        if (target == key.target && name.equals(key.name))
          return true;

      }

      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Example: an identity hash of 10 becomes 310 before it is combined with the name.
    int hash = System.identityHashCode(target) * 31;
    return StringBuilders.combine(name, hash);
  }

  public static TargetKey of(Object target, String name) {
    // Rejects a null target and an empty name before the key exists, so equals and hashCode can
    // rely on both.
    Preconditions6.checkNotNull(target, decode(0, 25, -4418));
    Preconditions6.checkNonEmpty(name, decode(25, 56, -7228));
    return new TargetKey(target, name);
  }
}
