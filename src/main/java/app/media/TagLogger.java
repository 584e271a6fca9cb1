/*
 * Formats and writes Android log lines, each starting with a per-instance prefix built from the
 * process uid, the pid and a caller-given name. format runs String.format only when arguments are
 * given; on a bad pattern it logs the error and falls back to the raw message followed by the
 * joined arguments. logInfo and logWarning each check their level with Log.isLoggable before any
 * formatting is done.
 */
package app.media;

import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class TagLogger {
  private static short[] ENCODED = {8779, 8791, 8794, 8740, 8766, 8773, 2369, 2364, 2364, 2380, 2389, 2392, 2342, 2364,
      2375, 6761, 6676, -1890, -1886, -1873, -1865, -1907, -1887, -1860, -1877, -368, -341, -348, -345, -343,
      -352, -283, -335, -342, -283, -349, -342, -329, -344, -348, -335, -283, -7865, -7861, -8504, -8525, -8090,
      -8068, -8090, -2860, -2840, -2843, -2819, -2873, -2837, -2826, -2847, -2407, -2395, -2392, -2384, -2422,
      -2394, -2373, -2388};
  /**
   * Fixed at construction, so it holds the uid and pid of the process that created the logger.
   */
  public final String prefix;

  // XOR-decodes the entries of ENCODED in [start, end) with the given key.
  private static String decode(int start, int end, int key) {
    char[] chars = new char[end - start];
    for (int index = 0; index < end - start; index++) {
      chars[index] = (char) (ENCODED[start + index] ^ key);
    }
    return new String(chars);
  }

  public TagLogger(String name) {
    int uid = android.os.Process.myUid();
    int pid = android.os.Process.myPid();
    StringBuilder builder = SharedHelpers.newBuilder()
      .append(decode(0, 6, 8734))
      .append(uid)
      .append(decode(6, 15, 2332))
      .append(pid);
    // String.concat throws NullPointerException for a null name.
    this.prefix = SharedHelpers.finish(decode(15, 17, 6708), builder).concat(name);
  }

  /**
   * Without args the message is returned as is, so a literal % in it survives; Locale.US keeps
   * number output stable, e.g. "%.1f" with 1.5 gives "1.5" and not "1,5".
   */
  public static String format(String prefix, String message, Object... args) {
    String formatted = message;
    if (args.length > 0) {
      try {
        formatted = String.format(Locale.US, message, args);
      } catch (IllegalFormatException e) {
        String rawMessage = String.valueOf(message);
        Log.e(decode(17, 25, -1842), decode(25, 42, -315).concat(rawMessage), e);
        // The fallback keeps every argument visible by joining their toString values after the
        // message and a suffix.
        formatted = AndroidUtils.appendSuffixed(TextUtils.join(decode(42, 44, -7829), args),
            SharedHelpers.builderWith(message).append(decode(44, 46, -8472)));
      }
    }

    StringBuilder builder = SharedHelpers.builderWith(prefix);
    return SharedHelpers.appendMessage(decode(46, 49, -8122), formatted, builder);
  }

  public final void logInfo(String message, Object... args) {
    // The tag is 8 characters long, within the 23-character limit that isLoggable enforces on
    // older Android versions.
    String tag = decode(49, 57, -2940);
    // The level check comes first so nothing is formatted when INFO is disabled. logWarning
    // does the same with WARN.
    if (Log.isLoggable(tag, Log.INFO))
      Log.i(tag, format(this.prefix, message, args));

  }

  public final void logWarning(String message, Object... args) {
    String tag = decode(57, 65, -2359);
    if (Log.isLoggable(tag, Log.WARN))
      Log.w(tag, format(this.prefix, message, args));

  }
}
