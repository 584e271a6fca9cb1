/*
 * Checks an account key against stored hit counts. The global limit is checked first, then the
 * per-minute, per-hour and daily limits from the settings' limits profile, in that order. Each
 * scope whose limit is above zero is read from RateLimitStore, and the first count that reaches
 * its limit ends evaluation with a reason naming that scope. For the DETAILED token type, each
 * count read is recorded in Details before the comparison, so the details hold every scope checked
 * up to the one that stopped. If no limit is reached or the profile is null, RuleResults.fail is
 * returned with those details.
 */
package app.media;

public final class HitCountRule implements GateRule {
  public HitCountRule() {}

  public HitCountRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    SharedChecks.checkInputs(state, context);
    AccountSettings settings = (AccountSettings) state;
    String key = settings.key;
    RateLimitStore storage = context.storage;
    // Details is created only when tokenType is the same reference as SharedConstants.DETAILED.
    Details details =
        context.tokenType == SharedConstants.DETAILED ? new Details(0) : null;
    int limit = settings.limit;
    GateScope failedScope;
    // A limit of zero or less turns the global check off, and the profile checks below still run.
    if (limit > 0) {
      failedScope = GateScope.GLOBAL;
      int count = storage.getCount(failedScope, key);
      if (details != null) {
        details.global = new HitCountLimit(count, limit);
      }
      if (count >= limit) {
        // Past the total limit: only a stored timestamp inside the window lets the checks go on.
        int windowSeconds = settings.window;
        // With a window of zero or less there is no stored timestamp to consult, so reaching the
        // global limit ends evaluation here.
        if (windowSeconds <= 0) {
          return buildFailResult(failedScope, details);
        }
        // The window start is stored per account under a key that RateLimitStore.buildKey builds
        // from the account key and a fixed decoded name.
        String windowKey = RateLimitStore.buildKey(key, decode(0, 39, -4113));
        long windowStart = ValueUtil.getLong(storage.prefs, windowKey);
        // A stored value of zero or less, or one further from now than the window, also ends it.
        // Example: window 60, now 1,000,000 ms, stored 950,000 gives 50,000 ms, and the checks go
        // on; stored 900,000 gives 100,000 ms, so the result is built for GLOBAL.
        if (windowStart <= 0 || context.now - windowStart > windowSeconds * 1000L) {
          return buildFailResult(failedScope, details);
        }
      }
    }
    ProfileExtras profile = settings.limits;
    GateScope scope;
    ImageInfo limitEntry;
    int limitAmount;
    int observedCount;
    // A null profile skips all three scope checks and returns the same call as when no limit is
    // reached, carrying whatever global details were recorded.
    if (profile == null) {
      return RuleResults.fail(details);
    }
    limitEntry = profile.minute;
    // The assignment inside the condition reads max only for a non-null entry, and a max of zero
    // or less skips that scope.
    if (limitEntry != null && (limitAmount = limitEntry.max) > 0) {
      scope = GateScope.MINUTE;
      observedCount = storage.getCount(scope, key);
      if (details != null) {
        details.minute = new HitCountLimit(observedCount, limitAmount);
      }
      if (observedCount >= limitAmount) {
        return buildFailResult(scope, details);
      }
    }
    limitEntry = profile.hour;
    if (limitEntry != null && (limitAmount = limitEntry.max) > 0) {
      scope = GateScope.HOUR;
      observedCount = storage.getCount(scope, key);
      if (details != null) {
        details.hour = new HitCountLimit(observedCount, limitAmount);
      }
      if (observedCount >= limitAmount) {
        return buildFailResult(scope, details);
      }
    }
    limitEntry = profile.daily;
    if (limitEntry != null && (limitAmount = limitEntry.max) > 0) {
      scope = GateScope.DAILY;
      observedCount = storage.getCount(scope, key);
      if (details != null) {
        details.daily = new HitCountLimit(observedCount, limitAmount);
      }
      if (observedCount >= limitAmount) {
        return buildFailResult(scope, details);
      }
    }
    return RuleResults.fail(details);
  }

  /**
   * Builds the reason by appending the scope's readableName after a fixed decoded prefix; the
   * result carries only the details and that reason.
   */
  private static RuleResult buildFailResult(GateScope scope, Details details) {
    StringBuilder builder = SharedHelpers.newBuilder();
    String reason =
        SharedHelpers.appendAndBuild(scope.readableName, builder.append(decode(39, 66, -9121)));
    return new RuleResult(
        null,
        null,
        details,
        reason,
        null,
        false,
        false,
        false);
  }

  @Override
  public String describe() {
    return decode(66, 85, 9305);
  }

  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {-4214, -4221, -4218, -4216,
      -4218, -4211, -4218, -4221, -4218, -4197, -4202, -4181, -4198, -4195,
      -4210, -4197, -4218, -4224, -4223, -4178, -4215, -4197, -4214, -4195,
      -4183, -4218, -4195, -4196, -4197, -4186, -4222, -4193, -4195, -4214,
      -4196, -4196, -4218, -4224, -4223, -9197, -9162, -9166, -9162, -9173,
      -9089, -9171, -9158, -9154, -9156, -9161, -9158, -9157, -9089, -9159,
      -9168, -9171, -9089, -9156, -9168, -9174, -9167, -9173, -9158, -9171,
      -9115, -9089, 9274, 9269, 9264, 9276, 9271, 9261, 9222, 9272, 9274, 9261,
      9264, 9270, 9271, 9222, 9269, 9264, 9268, 9264, 9261};
}
