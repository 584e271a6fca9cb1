/*
 * Wraps android.util.Log for one tag and prefixes each message with a bracketed list of context
 * strings. The constructor builds the prefix, rejects long tags and works out once which
 * priorities are loggable. debug relies on that cached level, while warn always logs.
 */
package app.media;

import android.util.Log;

import java.util.Locale;

public class TaggedLogger {
    public final String tag;
    public final String tagPrefix;
    public final LogSink sink;
    public final int level;

    /**
     * With no extra strings the prefix is empty. Otherwise it starts with '[', and the length test
     * adds a separator before every string after the first. For example, ("a", "b") gives "[a", a
     * separator and "b", followed by the text added by SharedHelpers.appendToString. An empty
     * first string keeps the length at 1, so the next string gets no separator.
     */
    public TaggedLogger(String str, String... strArr) {
        String sb;
        int length = strArr.length;
        if (length == 0) {
            sb = "";
        } else {
            StringBuilder builder = SharedHelpers.newBuilder();
            builder.append('[');
            int i = 0;
            do {
                String str2 = strArr[i];
                if (builder.length() > 1) {
                    ExceptionFactory2.appendSeparator(builder);
                }
                builder.append(str2);
                i++;
            } while (i < length);
            sb = SharedHelpers.appendToString(decodeString(48, 50, 4538), builder);
        }
        this.tagPrefix = sb;
        this.tag = str;
        this.sink = new LogSink();
        int length2 = str.length();
        Object[] formatArgs = ArrayFactory.newArrayOfTwo();
        formatArgs[0] = str;
        SharedHelpers.putSecondInt(formatArgs, 23);
        // The check runs before the isLoggable loop below, which on some Android releases throws
        // for tags over 23 characters. Here the failure message carries the tag and the limit
        // instead.
        if (length2 > 23) {
            throw ErrorFormatter.newFormatted(decodeString(0, 48, 5991), formatArgs);
        }
        // level becomes the lowest priority from VERBOSE to ASSERT that is loggable for
        // the tag, or 8 if none is. For example, if only INFO and above are loggable, level is INFO
        // and debug() prints nothing.
        int i2 = Log.VERBOSE;
        while (!Log.isLoggable(this.tag, i2) && (i2 = i2 + 1) <= Log.ASSERT) {
        }
        this.level = i2;
    }

    public void debug(String str) {
        if (this.level <= Log.DEBUG) {
            Log.d(this.tag, this.tagPrefix.concat(str));
        }
    }

    /**
     * Formats only when arguments are given, so a message containing '%' and no arguments is
     * logged as it is. Unlike debug, it ignores level and logs under a fixed tag from the table
     * rather than this tag.
     */
    public void warn(String str, Object... objArr) {
        if (objArr.length > 0) {
            str = String.format(Locale.US, str, objArr);
        }
        Log.w(decodeString(50, 54, -8108), this.tagPrefix.concat(str));
    }

    private static short[] encodedStrings = {5907, 5894, 5888, 5959, 5957, 5954, 5908, 5957, 5959, 5902, 5908, 5959, 5899, 5896, 5897, 5888, 5890, 5909, 5959, 5907, 5903, 5894, 5897, 5959, 5907, 5903, 5890, 5959, 5954, 5891, 5959, 5892, 5903, 5894, 5909, 5894, 5892, 5907, 5890, 5909, 5959, 5898, 5894, 5919, 5902, 5898, 5906, 5898, 4583, 4506, -8171, -8159, -8160, -8132};

    private static String decodeString(int begin, int end, int base) {
        char[] chars = new char[end - begin];
        for (int i = 0; i < end - begin; i++) {
            chars[i] = (char) (base ^ encodedStrings[begin + i]);
        }
        return new String(chars);
    }
}
