/*
 * Immutable key made of two strings, a Config, a ComponentType layer and an enabled flag. The
 * strings are compared through SharedChecks.areEqual, config and layer by reference, and the flag
 * by value. hashCode chains all five fields in the order they are declared. toString places each
 * field between text decoded from the static table.
 */
package app.media;

public final class RequestKey implements ConstantKind {

  public final String name;

  public final String tag;

  public final Config config;

  public final ComponentType layer;

  public final boolean enabled;

  // XOR-decodes the slice [start, end) of the encoded table with the given key.
  private static String decode(int start, int end, int key) {
    char[] arr = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      arr[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(arr);
  }

  /**
   * toString reads five consecutive slices, 0–17, 17–28, 28–40, 40–54 and 54–69, each with its own
   * key, covering all 69 entries.
   */
  private static short[] encoded = {
      19195, 19152, 19144, 19153, 19155, 19152, 19166, 19163,
      19095, 19158, 19154, 19166, 19160, 19162, 19190, 19163,
      19074, 21892, 21896, 21953, 21957, 21961, 21967, 21965,
      22013, 21978, 21956, 21909, 17948, 17936, 18013, 18005,
      18004, 18009, 18001, 18020, 17993, 17984, 18005, 17933,
      19101, 19089, 19160, 19164, 19152, 19158, 19160, 19167,
      19156, 19173, 19144, 19137, 19156, 19084, 30600, 30596,
      30669, 30679, 30689, 30656, 30669, 30672, 30711, 30663,
      30678, 30657, 30657, 30666, 30617
  };

  /**
   * The parameters run config, layer, name, tag, enabled, which is not the field order. The two
   * String parameters and the two object references can be swapped at a call site without any
   * compile error.
   */
  public RequestKey(Config config, ComponentType layer, String name, String tag, boolean enabled) {
    this.name = name;
    this.tag = tag;
    this.config = config;
    this.layer = layer;
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof RequestKey)) return false;
    RequestKey cz = (RequestKey) other;
    // config and layer match only when they are the same references, even if their own equals
    // would call them equal. Only name and tag go through the helper.
    return SharedChecks.areEqual(this.name, cz.name)
            && SharedChecks.areEqual(this.tag, cz.tag)
            && this.config == cz.config
            && this.layer == cz.layer
            && this.enabled == cz.enabled;
  }

  @Override
  public int hashCode() {
    int _h = 0;
    // The name hash seeds the result, then tag, config and layer are each chained onto the running
    // value, and the flag is appended last. Changing this order changes every hash.
    _h = CollectionFactory.stringHash(this.name);
    _h = CollectionFactory.chainStringHash(this.tag, _h);
    _h = SharedHelpers.chainHash(this.config, _h);
    _h = SharedHelpers.chainHash(this.layer, _h);
    _h = ArrayFactory.appendBooleanHash(_h, this.enabled);
    return _h;
  }

  @Override
  public String toString() {
    StringBuilder _sb = SharedHelpers.newBuilder()
            .append(decode(0, 17, 19135));
    _sb.append(this.name);
    _sb.append(decode(17, 28, 21928));
    _sb.append(this.tag);
    _sb.append(decode(28, 40, 17968));
    _sb.append(this.config);
    _sb.append(decode(40, 54, 19121));
    _sb.append(this.layer);
    _sb.append(decode(54, 69, 30628));
    return StringBuilderBoolEnd.finishWithBoolean(_sb, this.enabled);
  }
}
