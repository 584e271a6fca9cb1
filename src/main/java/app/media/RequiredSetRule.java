/*
 * Checks the account's tags against the context's required set. An empty set gives a result with a
 * decoded reason. A set whose size equals the value from SharedChecks.isValid needs its first
 * element among the tags. Any other set passes when at least one tag is in it. A non-matching tag
 * set gives a result with a second decoded reason, and describe returns null.
 */
package app.media;

import com.google.common.collect.ImmutableSet;

public final class RequiredSetRule implements GateRule {
  public RequiredSetRule() {}

  public RequiredSetRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    // matched is only 1 or 0, so the single-element branch runs only for a one-element set when
    // isValid is true; a one-element set with isValid false reaches the loop, which gives the same
    // answer.
    int matched = SharedChecks.isValid(state, context) ? 1 : 0;
    ImmutableSet required = context.required;
    String reason;
    if (required.isEmpty()) {
      reason = decode(0, 11, -8466);
      return new RuleResult(
          null,
          null,
          null,
          reason,
          null,
          false,
          false,
          false);
    }
    AccountSettings settings = (AccountSettings) state;
    int threshold = required.size();
    reason = decode(11, 30, -430);
    if (threshold == matched) {
      // Only one required entry: it must be among the tags.
      Object marker = Partitions.first(required);
      // A null first element throws the exception built by Booleans.illegalState().
      if (marker == null) {
        throw Booleans.illegalState();
      }
      if (settings.tags.contains(marker)) {
        return RuleResults.pass();
      }
      return new RuleResult(
          null,
          null,
          null,
          reason,
          null,
          false,
          false,
          false);
    }

    // Tags are tried in iteration order and the first hit passes; an empty tag set goes straight
    // to the reason result.
    for (Object tag : settings.tags) {
      if (required.contains(tag)) {
        return RuleResults.pass();
      }
    }
    return new RuleResult(
        null,
        null,
        null,
        reason,
        null,
        false,
        false,
        false);
  }

  @Override
  public String describe() {
    return null;
  }

  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {-8544, -8575, -8498, -8550,
      -8548, -8569, -8567, -8567, -8565, -8548, -8547, -505, -452, -479, -473,
      -478, -478, -451, -480, -474, -457, -458, -398, -474, -480, -453, -459,
      -459, -457, -480};
}
