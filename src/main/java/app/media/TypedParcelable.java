/*
 * An abstract Parcelable base whose getKind returns a text label. The label is chosen by testing
 * this object against four marker types in a fixed order, with a fifth label when none matches.
 * Each label is decoded from the table with its own key.
 */
package app.media;

import android.os.Parcelable;

public abstract class TypedParcelable implements Parcelable {

  /**
   * Five slices (0–7, 7–22, 22–38, 38–53 and 53–62), one per branch of getKind.
   */
  private static short[] stringData = {-1466, -1443, -1448, -1443, -1444, -1468, -1443, -3891, -3892, -3876, -3890, -3898,
      -3890, -3882, -3876, -3885, -3887, -3892, -3899, -3894, -3889, -3898, -1017, -1024, -1000, -1009, -1022,
      -1017, -1014, -1007, -996, -1013, -995, -994, -1023, -1024, -995, -1013, -2252, -2271, -2254, -2269, -2245,
      -2270, -2241, -2260, -2251, -2254, -2246, -2241, -2266, -2271, -2250, -5817, -5819, -5814, -5817, -5823,
      -5816, -5816, -5823, -5824};

  /** Decodes an XOR-masked string from the table. */
  private static String decodeString(int start, int end, int key) {
    // Each table entry is XORed with key and narrowed to char, over end - start positions.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (stringData[start + index] ^ key);
    }
    return new String(chars);
  }

  public String getKind() {
    // The checks run in order. An object matching more than one marker type gets the label of the
    // earliest check.
    if (this instanceof PrimaryKindParcelable) {
      return decodeString(0, 7, -1517);
    }
    if (this instanceof SecondaryKindParcelable) {
      return decodeString(7, 22, -3965);
    }
    if (this instanceof TertiaryKindParcelable) {
      return decodeString(22, 38, -946);
    }
    if (this instanceof QuaternaryKindParcelable) {
      return decodeString(38, 53, -2189);
    }
    // Returned for any subclass that matches none of the four marker types.
    return decodeString(53, 62, -5884);
  }
}
