/*
 * A field-less value type reached through INSTANCE, which the static initializer creates once.
 * equals accepts another object only when ClassUtils.classOf gives the same class, then compares
 * two null float arrays, which Arrays.equals treats as equal, so every same-class object is equal.
 * hashCode and toString use constant inputs only.
 */
package app.media;

import java.util.Arrays;

public final class FloatArrayHolder {
  private static short[] encodedChars = {
      28296, 28307, 28298, 28298, 28358, 28293, 28295, 28296, 28296, 28297, 28306, 28358, 28292,
      28291, 28358, 28293, 28295, 28309, 28306, 28358, 28306, 28297, 28358, 28296, 28297, 28296,
      28363, 28296, 28307, 28298, 28298, 28358, 28306, 28319, 28310, 28291, 28358, 28293, 28297,
      28299, 28360, 28288, 28295, 28293, 28291, 28292, 28297, 28297, 28301, 28360, 28288, 28308,
      28291, 28309, 28293, 28297, 28360, 28304, 28303, 28306, 28297, 28360, 28297, 28310, 28306,
      28303, 28297, 28296, 28309, 28360, 28340, 28297, 28307, 28296, 28290, 28303, 28296, 28289,
      28329, 28310, 28306, 28303, 28297, 28296, 28309, 29480, 29461, 29455, 29460, 29470, 29459,
      29460, 29469, 29493, 29450, 29454, 29459, 29461, 29460, 29449, 29522, 29459, 29449, 29497,
      29459, 29448, 29465, 29455, 29462, 29467, 29448, 29511, 20216, 20212, 20151, 20155, 20134,
      20154, 20145, 20134, 20102, 20149, 20144, 20157, 20129, 20135, 20201, 22532, 22536, 22603,
      22599, 22618, 22598, 22605, 22618, 22650, 22601, 22604, 22593, 22593, 22549, 22651, 22647,
      22590, 22564, 22550, 22585, 22563, 22590, 22550, 22587, 22590, 22582, 22564, 22578, 22579,
      22634, 30230, 30234, 30291, 30281, 30332, 30293, 30280, 30297, 30303, 30312, 30293, 30287,
      30292, 30302, 30331, 30286, 30334, 30303, 30297, 30293, 30302, 30303, 30215
  };
  /**
   * Assigned by the static block below during class initialization, through the int constructor.
   */
  public static final FloatArrayHolder INSTANCE;

  static {
    INSTANCE = new FloatArrayHolder(0);
  }

  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }

    return new String(chars);
  }

  public FloatArrayHolder() {
  }

  @Override
  public boolean equals(Object other) {
    // result starts true and is cleared only by the array check; a same-reference call skips every
    // check.
    boolean result = true;
    boolean arraysEqual;
    if (this != other) {
      if (!SharedChecks.areEqual(this.getClass(), ClassUtils.classOf(other))) {
        return false;
      } else {
        // other goes to SharedChecks.checkNotNull along with an 85-character decoded message
        // before the array step.
        SharedChecks.checkNotNull(other, decodeString(0, 85, 28390));
        if (!Arrays.equals((float[]) null, (float[]) null)) {
          arraysEqual = false;
        } else {
          arraysEqual = true;
        }

        if (!arraysEqual) {
          result = false;
        }
      }
    }

    return result;
  }

  @Override
  public int hashCode() {
    float base = SharedHelpers.floatFrom(38161, 0.0F);
    // Arrays.hashCode of a null array is 0, so the sum is just base; it is multiplied by 31,
    // combined with false by BooleanHashHelper and offset by 1237.
    return BooleanHashHelper.hash((base + Arrays.hashCode((float[]) null)) * 31, false) + 1237;
  }

  @Override
  public String toString() {
    StringBuilder builder = SharedHelpers.newBuilder();
    ArrayBuilder.appendLabel(builder, decodeString(85, 112, 29562));
    ArrayBuilder.appendField(builder, decodeString(112, 127, 20180));
    // Arrays.toString of a null array returns the text "null".
    builder.append(decodeString(127, 141, 22568)).append(Arrays.toString((float[]) null));
    builder.append(decodeString(141, 157, 22615)).append(false);
    builder.append(decodeString(157, 180, 30266));
    // The pieces go in fixed order (label, field, array text, the false flag, a closing piece)
    // before ToStringFinisher.format produces the string.
    return ToStringFinisher.format(builder, false);
  }

  public FloatArrayHolder(int unused) {
  }
}
