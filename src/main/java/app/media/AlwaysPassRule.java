/*
 * A gate rule that returns RuleResults.pass() for any context and state without reading either,
 * and describes itself with a fixed string decoded from the table below.
 */
package app.media;

public final class AlwaysPassRule implements GateRule {
  public AlwaysPassRule() {}

  public AlwaysPassRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    return RuleResults.pass();
  }

  @Override
  public String describe() {
    return decode(0, 35, 656);
  }

  /**
   * Builds a string from encodedChars[start, end) by XORing each entry with mask and casting it to
   * a char, so end must not be below start.
   */
  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {755, 764, 761, 757, 766, 740,
      719, 756, 757, 758, 761, 766, 761, 740, 761, 767, 766, 719, 742, 753,
      764, 761, 756, 753, 740, 767, 738, 719, 755, 767, 766, 740, 757, 766, 740};
}
