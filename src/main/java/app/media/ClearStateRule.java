/*
 * A gate rule that calls SharedChecks.checkCount with the context and 1, then returns
 * RuleResults.pass(); describe returns a 23-character name decoded from encodedChars.
 */
package app.media;

public final class ClearStateRule implements GateRule {
  public ClearStateRule() {}

  public ClearStateRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    SharedChecks.checkCount(context, 1);
    return RuleResults.pass();
  }

  @Override
  public String describe() {
    return decode(0, 23, 5061);
  }

  /**
   * Decodes encodedChars[start, end) by XOR with mask, giving one char per entry.
   */
  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {5030, 5033, 5036, 5024, 5035,
      5041, 5018, 5030, 5033, 5028, 5046, 5037, 5018, 5032, 5028, 5035, 5028,
      5026, 5024, 5032, 5024, 5035, 5041};
}
