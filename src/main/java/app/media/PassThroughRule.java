/*
 * A gate rule that runs SharedChecks.checkInputs on the state and context and, if that returns
 * normally, returns RuleResults.pass(); describe returns a fixed 30-character name.
 */
package app.media;

public final class PassThroughRule implements GateRule {
  public PassThroughRule() {}

  public PassThroughRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    SharedChecks.checkInputs(state, context);
    return RuleResults.pass();
  }

  @Override
  public String describe() {
    return decode(0, 30, 81);
  }

  /**
   * XOR-decodes encodedChars[start, end) with mask into a new string.
   */
  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {33, 62, 34, 37, 14, 50, 61, 56,
      52, 63, 37, 14, 53, 52, 55, 56, 63, 56, 37, 56, 62, 63, 14, 50, 62, 63,
      37, 52, 63, 37};
}
