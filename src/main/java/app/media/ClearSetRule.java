/*
 * A gate rule whose evaluate runs SharedChecks.checkInputs on the state and context, builds an
 * empty ImmutableSet, checks it with SharedChecks.checkNotNull, and then returns
 * RuleResults.pass() whatever the input.
 */
package app.media;

import com.google.common.collect.ImmutableSet;

public final class ClearSetRule implements GateRule {
  public ClearSetRule() {}

  public ClearSetRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    SharedChecks.checkInputs(state, context);
    ImmutableSet set = ImmutableSet.of();
    SharedChecks.checkNotNull(set);
    return RuleResults.pass();
  }

  @Override
  public String describe() {
    return decode(0, 17, 6353);
  }

  /**
   * Uses the same XOR decoding as the other rules: each short in the slice is XORed with mask and
   * cast to a char.
   */
  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {6322, 6333, 6328, 6324, 6335,
      6309, 6286, 6305, 6320, 6307, 6320, 6332, 6324, 6309, 6324, 6307, 6306};
}
