/*
 * Writes Android log messages at error, info or warn level, each prefixed with a tag computed once
 * in the constructor from the process uid, pid and a caller-given name. The static format merges
 * printf-style arguments into the message and prepends that tag; info and warn follow the same
 * check-then-log path as error.
 */
package app.media;

import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

public final class TaggedLogger2 {
  private static short[] encodedChars = {
      2550, 2538, 2535, 2457, 2435, 2552, 655, 754, 754, 642, 667, 662, 744, 754, 649, 4200, 4117,
      -389, -441, -438, -430, -408, -444, -423, -434, -1232, -1269, -1276, -1273, -1271, -1280,
      -1211, -1263, -1270, -1211, -1277, -1270, -1257, -1272, -1276, -1263, -1211, -4628, -4640,
      -6199, -6222, -6592, -6566, -6592, -6991, -7027, -7040, -7016, -7006, -7026, -7021, -7036,
      -7259, -7271, -7276, -7284, -7242, -7270, -7289, -7280, -3311, -3283, -3296, -3272, -3326,
      -3282, -3277, -3292
  };
  public final String tag;

  private static String decodeString(int start, int end, int key) {
    char[] chars = new char[end - start];

    for (int i = 0; i < end - start; i++) {
      chars[i] = ((char) (encodedChars[start + i] ^ key));
    }

    return new String(chars);
  }

  /**
   * The tag joins decoded fixed texts with uid and pid, is finished by SharedHelpers.buildWith,
   * then gets name appended; String.concat throws on a null name.
   */
  public TaggedLogger2(String name) {
    int uid = android.os.Process.myUid();
    int pid = android.os.Process.myPid();
    StringBuilder builder = SharedHelpers.newBuilder()
        .append(decodeString(0, 6, 2467))
        .append(uid)
        .append(decodeString(6, 15, 722))
        .append(pid);
    this.tag = SharedHelpers.buildWith(decodeString(15, 17, 4149), builder).concat(name);
  }

  public static String format(String prefix, String message, Object... args) {
    String formatted = message;
    // With no args the message skips String.format, so a literal '%' stays as written; Locale.US
    // keeps number formatting the same on every device.
    if (args.length > 0) {
      try {
        formatted = String.format(Locale.US, message, args);
      } catch (IllegalFormatException e) {
        String messageText = String.valueOf(message);
        Log.e(decodeString(17, 25, -469), decodeString(25, 42, -1179).concat(messageText), e);
        formatted = AndroidUtils.appendSuffixed(
            TextUtils.join(decodeString(42, 44, -4672), args),
            SharedHelpers.newBuilderFrom(message)
                .append(decodeString(44, 46, -6167))
        );
      }
    }

    StringBuilder builder = SharedHelpers.newBuilderFrom(prefix);
    return SharedHelpers.finishMessage(decodeString(46, 49, -6560), formatted, builder);
  }

  public final void error(String message, Throwable throwable, Object... args) {
    String logTag = decodeString(49, 57, -6943);
    // Formatting runs only when the ERROR level is loggable. Log gets the
    // fixed tag, while this.tag goes into the message.
    if (Log.isLoggable(logTag, Log.ERROR)) {
      Log.e(logTag, format(this.tag, message, args), throwable);
    }
  }

  public final void info(String message, Object... args) {
    String logTag = decodeString(57, 65, -7179);
    if (Log.isLoggable(logTag, Log.INFO)) {
      // Only the message is logged here, with no throwable, unlike error.
      Log.i(logTag, format(this.tag, message, args));
    }
  }

  public final void warn(String message, Object... args) {
    String logTag = decodeString(65, 73, -3263);
    if (Log.isLoggable(logTag, Log.WARN)) {
      Log.w(logTag, format(this.tag, message, args));
    }
  }
}
