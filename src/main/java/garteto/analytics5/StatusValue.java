/*
 * Holds an immutable label and an enabled flag and turns them into text. toString picks one of two
 * fixed strings by the flag, decoding each from a slice of the shared encodedStrings table, then
 * appends the label in parentheses when one is present.
 */
package garteto.analytics5;

import org.jetbrains.annotations.NotNull;

public final class StatusValue
{
  public final String label;
  public final boolean enabled;

  public StatusValue(String label, boolean enabled)
  {
    this.label = label;
    this.enabled = enabled;
  }

  @Override
  @NotNull
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    if (enabled) {
      builder.append(decodeString(0, 7, 18217));
    } else {
      builder.append(decodeString(7, 19, 23836));
    }
    // A null label leaves only the status text, while an empty label still adds an empty pair of
    // parentheses.
    if (label != null) {
      builder.append("(").append(label).append(")");
    }
    return builder.toString();
  }

  // XOR-decodes the slice [start, end) of encodedStrings with the given key.
  private static String decodeString(int start, int end, int key) {
    // The result has end minus start characters, so start must be at least 0 and end at most the
    // table length, or the indexing throws.
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (encodedStrings[start + index] ^ key);
    }
    return new String(chars);
  }

  private static short[] encodedStrings = {
    18280, 18265, 18265, 18245, 18240, 18247, 18242, 23881, 23922,
    23935, 23920, 23933, 23919, 23919, 23925, 23930, 23925, 23929,
    23928
  };
}
