/*
 * Compares the context's now with the account's from and until bounds, which are converted from
 * seconds to milliseconds. For the DETAILED token type, the comparison is reported in Bounds
 * details. Inside the bounds the rule returns RuleResults.fail(details); outside them it returns a
 * RuleResult with the details and no reason.
 */
package app.media;

import java.util.HashSet;

public final class TimeBoundsRule implements GateRule {
  public TimeBoundsRule() {}

  public TimeBoundsRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    SharedChecks.checkInputs(state, context);
    Cache cache = context.cache;
    AccountSettings settings = (AccountSettings) state;
    String key = settings.key;
    cache.value.get();
    new HashSet<>(0).contains(key);
    // Multiplying by the long 1000L makes the product a long, so 1,700 seconds becomes 1,700,000
    // ms.
    long fromMillis = settings.fromSeconds * 1000L;
    long untilMillis = settings.untilSeconds * 1000L;
    long now = context.now;
    // A bound of zero means that side is open.
    boolean withinWindow = true;
    // Both ends are exclusive, so now equal to either bound counts as outside; for example, with
    // from 100 s and until 200 s, now 150,000 ms is inside and now 200,000 ms is outside.
    if (fromMillis != 0 && now <= fromMillis) {
      withinWindow = false;
    }
    if (untilMillis != 0 && now >= untilMillis) {
      withinWindow = false;
    }
    Bounds details;
    if (context.tokenType == SharedConstants.DETAILED) {
      details = new Bounds(fromMillis, untilMillis, now);
    } else {
      details = null;
    }
    if (withinWindow) {
      return RuleResults.fail(details);
    }
    return new RuleResult(
        null,
        null,
        details,
        null,
        null,
        false,
        false,
        false);
  }

  @Override
  public String describe() {
    return decode(0, 19, 7785);
  }

  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {7690, 7685, 7680, 7692, 7687,
      7709, 7734, 7692, 7687, 7688, 7691, 7685, 7692, 7693, 7734, 7709, 7680,
      7684, 7692};
}
