/*
 * A gate rule that converts the account's sinceSeconds to milliseconds and, for the DETAILED token
 * type, reports it with the context's now in TimeRangeDetails. Every call that gets past its
 * checks returns RuleResults.fail with those details.
 */
package app.media;

import java.util.HashSet;

public final class TimeoutRule implements GateRule {
  public TimeoutRule() {}

  public TimeoutRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    SharedChecks.checkInputs(state, context);
    Cache cache = context.cache;
    AccountSettings settings = (AccountSettings) state;
    String key = settings.key;
    cache.value.get();
    new HashSet<>(0).contains(key);
    long thresholdMillis = settings.sinceSeconds * 1000L;
    long now = context.now;
    TimeRangeDetails details;
    if (context.tokenType != SharedConstants.DETAILED) {
      details = null;
    } else {
      // The threshold becomes startMillis and now becomes endMillis, so the rendered range is now
      // minus the threshold; for example, 1,000 s with now 1,500,000 ms gives 500000.
      details = new TimeRangeDetails(thresholdMillis, now);
    }
    return RuleResults.fail(details);
  }

  @Override
  public String describe() {
    return decode(0, 10, 10166);
  }

  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {10197, 10202, 10207, 10195,
      10200, 10178, 10217, 10178, 10178, 10202};
}
