/*
 * A gate rule that stops a disabled account: when the AccountSettings disabled flag is set, it
 * returns a RuleResult that carries a decoded reason and has its last flag true; otherwise it
 * returns RuleResults.pass().
 */
package app.media;

public final class DisabledFlagRule implements GateRule {
  public DisabledFlagRule() {}

  public DisabledFlagRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    SharedChecks.checkCount(state, 0);
    // The cast assumes the state is an AccountSettings, so any other JsonModel type throws
    // ClassCastException here.
    if (((AccountSettings) state).disabled) {
      String reason = decode(0, 16, -8229);
      return new RuleResult(
          null,
          null,
          null,
          reason,
          null,
          false,
          false,
          true);
    }
    return RuleResults.pass();
  }

  @Override
  public String describe() {
    // The table holds two strings: entries 0 to 15 give the reason and entries 16 to 34 give the
    // description, each with its own mask.
    return decode(16, 35, 7086);
  }

  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {-8290, -8285, -8277, -8268,
      -8280, -8274, -8279, -8258, -8197, -8269, -8268, -8265, -8257, -8268,
      -8274, -8273, 7117, 7106, 7111, 7115, 7104, 7130, 7153, 7115, 7126, 7134,
      7105, 7133, 7131, 7132, 7115, 7153, 7106, 7105, 7113};
}
