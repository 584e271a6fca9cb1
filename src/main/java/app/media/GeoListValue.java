/*
 * Pairs a GelHolder with an ArrayList as a GeoBase value. equals requires both parts to match, and
 * hashCode folds the geo hash into the list hash through SharedHelpers. toString writes a decoded
 * prefix, the geo, a decoded separator, then the list through ComposeChanges.describe.
 */
package app.media;

import java.util.ArrayList;

public final class GeoListValue extends GeoBase {

  public final GelHolder geo;
  public final ArrayList list;

  public GeoListValue(GelHolder geo, ArrayList list) {
    // Neither field is checked for null, so equals and hashCode go through the SharedChecks and
    // SharedHelpers helpers.
    this.geo = geo;
    this.list = list;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GeoListValue)) return false;
    GeoListValue other = (GeoListValue) o;
    return SharedChecks.areEqual(geo, other.geo)
        && SharedChecks.areEqual(list, other.list);
  }

  @Override
  public int hashCode() {
    // The geo hash is computed first and passed to combineHash together with the list, so both
    // fields feed the result, as equals requires.
    return SharedHelpers.combineHash(list, SharedHelpers.hashOf(geo));
  }

  @Override
  public String toString() {
    StringBuilder sb = SharedHelpers.newBuilder();
    // The table holds two strings: entries 0 to 20 decode with key 21878 and entries 21 to 29 with
    // key 17449.
    sb.append(decode(0, 21, 21878)).append(geo).append(decode(21, 30, 17449));
    return ComposeChanges.describe(list, sb);
  }

  private static short[] encodedChars = new short[]{21808,21791,21779,21786,21778,21811,21764,21764,21785,21764,21765,21854,21761,21791,21764,21779,21794,21775,21766,21779,21835,17413,17417,17484,17499,17499,17478,17499,17498,17428};

  // XORs the chars in [start, end) with the key
  private static String decode(int start, int end, int key) {
    char[] decoded = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      decoded[i] = (char) (encodedChars[start + i] ^ key);
    }
    return new String(decoded);
  }
}
