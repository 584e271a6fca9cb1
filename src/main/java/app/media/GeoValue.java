/*
 * Wraps a non-null GelHolder as a GeoBase value. Equality runs SharedChecks.areEqual on the
 * holder, the hash is the holder's own, and toString writes a decoded 14-character label followed
 * by ComposeChanges.describe of the holder.
 */
package app.media;

public final class GeoValue extends GeoBase {

  public final GelHolder value;

  public GeoValue(GelHolder geo) {
    super();
    // Rejecting null here lets hashCode call value.hashCode() directly, with no null branch.
    SharedChecks.checkNotNull(geo, 1);
    this.value = geo;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GeoValue)) return false;
    GeoValue other = (GeoValue) o;
    return SharedChecks.areEqual(value, other.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    sb.append(decode(0, 14, 17864));
    return ComposeChanges.describe(value, sb);
  }

  private static short[] encodedChars = new short[]{17798,17853,17828,17828,17888,17855,17825,17850,17837,17820,17841,17848,17837,17909};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
