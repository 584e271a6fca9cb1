/*
 * Holds a String label with a list of values, a size and an active flag, and all four fields take
 * part in equals, hashCode and toString. equals compares label and values through
 * SharedChecks.areEqual and compares the primitives directly, while hashCode chains the same
 * fields with multiplier 31. toString interleaves labels decoded from encodedStrings with the
 * field values, and StringTails.endWith appends the active flag to finish the string.
 */
package app.media;

import java.util.List;

public final class ListEntry {
  public final String label;

  public final List values;

  public final int size;

  public final boolean active;

  public ListEntry(String label, List values, int size, boolean active) {
    super();
    this.label = label;
    this.values = values;
    this.size = size;
    this.active = active;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (other instanceof ListEntry) {
      ListEntry that = (ListEntry) other;
      // All four fields must match; any mismatch, or an argument of another type, falls through to
      // the single false return below.
      if (SharedChecks.areEqual(this.label, that.label)
          && SharedChecks.areEqual(this.values, that.values)
          && this.size == that.size
          && this.active == that.active) {
        return true;
      }
    }

    return false;
  }

  @Override
  public int hashCode() {
    int hash = MediaChecks.scaledHash(this.label);
    // The fold order is label, values, size, then active: (mixHash(values, labelHash) + size) * 31
    // is passed to HashSteps.addBoolean with the flag, which keeps the hash in step with the
    // fields that equals checks.
    return HashSteps.addBoolean(
        (SharedHelpers.mixHash(this.values, hash) + this.size) * 31, this.active);
  }

  @Override
  public String toString() {
    StringBuilder builder = SharedHelpers.newStringBuilder();
    // The four decode slices are contiguous (0–31, 31–40, 40–63, 63–78) and together cover all 78
    // entries of encodedStrings.
    builder.append(decode(0, 31, 18715));
    builder.append(this.label);
    builder.append(decode(31, 40, 19147));
    builder.append(this.values);
    builder.append(decode(40, 63, 28725));
    builder.append(this.size);
    builder.append(decode(63, 78, 29574));
    return StringTails.endWith(builder, this.active);
  }

  private static short[] encodedStrings =
      new short[] {
        18770, 18806, 18810, 18812, 18802, 18805, 18814, 18780, 18814, 18805, 18814, 18793, 18810,
            18799, 18814, 18761, 18814, 18792, 18795, 18804, 18805, 18792, 18814, 18739, 18795,
            18793, 18804, 18806, 18795, 18799, 18726, 19175, 19179, 19106, 19110, 19114, 19116,
            19118, 19128, 19190, 28697, 28693, 28763, 28736, 28760, 28794, 28755, 28796, 28760,
            28756, 28754, 28752, 28742, 28775, 28752, 28740, 28736, 28752, 28742, 28737, 28752,
            28753, 28680, 29610, 29606, 29679, 29685, 29643, 29635, 29675, 29683, 29654, 29684,
            29673, 29675, 29686, 29682, 29627
      };

  // Decodes a slice of encodedStrings by XOR with the given key.
  private static String decode(int start, int end, int key) {
    StringBuilder builder = new StringBuilder(end - start);

    for (int i = 0; i < end - start; ++i) {
      builder.append((char) (encodedStrings[start + i] ^ key));
    }

    return builder.toString();
  }
}
