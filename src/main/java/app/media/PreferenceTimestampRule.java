/*
 * Applies a cooldown kept in SharedPreferences. An excluded or suspended account, a zero interval,
 * or a time at or past the last stored timestamp plus the interval each ends with
 * RuleResults.fail. Inside the cooldown, the outcome depends on whether the stored last key equals
 * this account's key and on that key's own window timestamp. For the DETAILED token type, the
 * details are BooleanFlagsDetails on the flag path and a CooldownCheckDetails otherwise, which
 * records the last and next times once they are read.
 */
package app.media;

import android.content.SharedPreferences;

public final class PreferenceTimestampRule implements GateRule {
  public PreferenceTimestampRule() {}

  public PreferenceTimestampRule(int ignored) {}

  @Override
  public RuleResult evaluate(RuleContext context, JsonModel state) {
    SharedChecks.checkAll(state, 0, context);
    boolean wantDetails = SharedHelpers.isEqual(context.tokenType, SharedConstants.DETAILED);
    AccountSettings settings = (AccountSettings) state;
    CooldownCheckDetails wrapper = null;
    Mappable details;
    // The flag check runs before the details setup, so this path never builds
    // CooldownCheckDetails.
    if (settings.excluded || settings.suspended) {
      details = wantDetails ? new BooleanFlagsDetails(state) : null;
      return RuleResults.fail(details);
    }
    details = null;
    if (wantDetails) {
      Source source = new Source(context);
      wrapper = new CooldownCheckDetails(source);
      details = wrapper;
    }
    RateLimitStore storage = context.storage;
    String key = settings.key;
    long now = context.now;
    long cooldownMillis = context.intervalMillis;
    // A zero interval ends evaluation here, before any preference is read.
    if (cooldownMillis == 0L) {
      return RuleResults.fail(details);
    }
    SharedPreferences prefs = storage.prefs;
    // A missing timestamp reads as 0, so nextAllowed equals the interval itself; for example, with
    // interval 60,000 and now 1,000,000, now is past it and the final fail is reached.
    long lastTimestamp =
        prefs.getLong(
            RateLimitStore.prefixedKey(
                storage, decode(0, 24, -7275)),
            0L);
    long nextAllowed = lastTimestamp + cooldownMillis;
    if (details != null) {
      // wrapper is non-null exactly when details is, since both are set only under wantDetails.
      wrapper.lastMillis = lastTimestamp;
      wrapper.nextMillis = nextAllowed;
    }
    if (now < nextAllowed) {
      // Still cooling down; the same key passes only within its own window.
      String lastKey =
          prefs.getString(
              RateLimitStore.prefixedKey(
                  storage, decode(24, 53, -6761)),
              "");
      if (SharedChecks.areEqual(lastKey, key)) {
        long previousKeyTimestamp =
            ValueUtil.getLong(
                prefs,
                RateLimitStore.buildKey(key, decode(53, 92, -10089)));
        int windowSeconds = settings.window;
        // All three conditions must hold. The elapsed check is inclusive: a difference of 30,000 ms
        // against window 30 returns here, while 30,001 ms falls through.
        if (windowSeconds > 0
            && previousKeyTimestamp > 0
            && now - previousKeyTimestamp <= windowSeconds * 1000L) {
          return RuleResults.fail(details);
        }
      }
      // Inside the cooldown, a different last key or a failed window check gives a result with
      // only the details and no reason.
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
    return RuleResults.fail(details);
  }

  @Override
  public String describe() {
    return decode(92, 112, 7369);
  }

  /**
   * Entries 0 to 23, 24 to 52 and 53 to 91 give the three preference names, and entries 92 to 111
   * give the description.
   */
  private static String decode(int start, int end, int mask) {
    char[] chars = new char[end - start];
    int index = 0;
    for (int position = start; position < end; ++position) {
      chars[index++] = (char) (encodedChars[position] ^ mask);
    }
    return new String(chars);
  }

  private static final short[] encodedChars = {-7175, -7180, -7194, -7199,
      -7204, -7176, -7195, -7193, -7184, -7194, -7194, -7172, -7174, -7173,
      -7213, -7174, -7193, -7226, -7200, -7193, -7181, -7180, -7178, -7184,
      -6661, -6666, -6684, -6685, -6714, -6713, -6703, -6664, -6683, -6690,
      -6662, -6681, -6683, -6670, -6684, -6684, -6658, -6664, -6663, -6703,
      -6664, -6683, -6716, -6686, -6683, -6671, -6666, -6668, -6670, -9998,
      -9989, -9986, -10000, -9986, -9995, -9986, -9989, -9986, -10013, -10002,
      -10029, -10014, -10011, -9994, -10013, -9986, -9992, -9991, -10026,
      -9999, -10013, -9998, -10011, -10031, -9986, -10011, -10012, -10013,
      -10018, -9990, -10009, -10011, -9998, -10012, -10012, -9986, -9992,
      -9991, 7338, 7333, 7328, 7340, 7335, 7357, 7318, 7354, 7356, 7355, 7343,
      7336, 7338, 7340, 7318, 7341, 7340, 7333, 7336, 7344};
}
