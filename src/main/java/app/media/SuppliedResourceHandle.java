/*
 * Pairs a string key with a resource made by a supplier on acquire and released through its action
 * on release. acquire and release must strictly alternate.
 */
package app.media;

import kotlin.jvm.functions.Function0;

/**
 * Cache key whose resource is obtained from a supplier on acquire and released on release.
 */
public final class SuppliedResourceHandle implements KeyedResourceSlot {
  private static short[] encoded = {-1091, -1144, -1144, -1123, -1121, -1132, -1060, -1137, -1132, -1133, -1143,
      -1136, -1128, -1060, -1133, -1134, -1136, -1147, -1060, -1122, -1127, -1060, -1121, -1123, -1136, -1136,
      -1127, -1128, -1060, -1141, -1132, -1127, -1134, -1060, -1128, -1127, -1144, -1123, -1121, -1132, -1127,
      -1128, -1059, 9924, 9957, 9972, 9953, 9955, 9960, 9888, 9971, 9960, 9967, 9973, 9964, 9956, 9888, 9967,
      9966, 9964, 9977, 9888, 9954, 9957, 9888, 9955, 9953, 9964, 9964, 9957, 9956, 9888, 9975, 9960, 9957, 9966,
      9888, 9953, 9972, 9972, 9953, 9955, 9960, 9957, 9956, 9889};

  public ResourceReleaser resource;
  /**
   * Set by acquire and cleared by release; each call checks it and throws IllegalStateException
   * when made out of turn.
   */
  public boolean acquired;
  public final Object[] values;
  public final Function0 supplier;
  public final String key;

  // XOR-decodes the slice [start, end) of the string table.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      chars[i] = (char) (encoded[start + i] ^ key);
    }
    return new String(chars);
  }

  public SuppliedResourceHandle(
      String layout_name,
      Function0 supplier,
      Object[] values) {
    this.values = values;
    this.supplier = supplier;
    this.key = layout_name;
  }

  @Override
  public void acquire() {
    if (!acquired) {
      // The supplier's result must be a ResourceReleaser or null; any other type throws
      // ClassCastException and leaves acquired false.
      resource = (ResourceReleaser) supplier.invoke();
      acquired = true;
    } else {
      throw SharedHelpers.newIllegalState(
          decode(0, 43, -1028));
    }
  }

  @Override
  public void release() {
    if (acquired) {
      // A null resource is allowed, and release then only clears the flag; the old reference stays
      // until the next acquire overwrites it.
      if (resource != null) {
        resource.action.invoke();
      }
      acquired = false;
    } else {
      throw SharedHelpers.newIllegalState(decode(43, 86, 9856));
    }
  }

  @Override
  public boolean isResourceless() {
    return false;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public boolean matchesKey(KeyedResourceSlot other) {
    // other must be a SuppliedResourceHandle, or this throws ClassCastException.
    SuppliedResourceHandle otherHandle = (SuppliedResourceHandle) other;
    return !ArrayEquality.arraysEqual(values, otherHandle.values);
  }
}
