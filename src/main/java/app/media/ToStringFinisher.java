package app.media;

import android.os.Parcel;
import android.util.Log;

/**
 * The last steps of generated toString methods, which build "Name(field=value, ...)": the last
 * value is appended, then the closing parenthesis, and the text is returned. Also a parcel
 * boolean and an error line.
 */
public final class ToStringFinisher {
    private static final String TAG = "app.media";

    private ToStringFinisher() {
    }

    /** Appends the value and the closing parenthesis and returns the text. */
    public static String appendAndClose(StringBuilder builder, Object value) {
        return builder.append(value).append(')').toString();
    }

    public static String appendBooleanAndBuild(StringBuilder builder, boolean value) {
        return appendAndClose(builder, value);
    }

    public static String appendBooleanAndClose(StringBuilder builder, boolean value) {
        return appendAndClose(builder, value);
    }

    public static String appendLongAndBuild(StringBuilder builder, long value) {
        return appendAndClose(builder, value);
    }

    public static String appendLongAndFinish(StringBuilder builder, long value) {
        return appendAndClose(builder, value);
    }

    public static String finishWithFlag(StringBuilder builder, boolean value) {
        return appendAndClose(builder, value);
    }

    public static String toStringWith(StringBuilder builder, Object value) {
        return appendAndClose(builder, value);
    }

    public static String format(StringBuilder builder, Object value) {
        return appendAndClose(builder, value);
    }

    /** Appends the closing parenthesis and returns the text. */
    public static String finish(StringBuilder builder, boolean value) {
        return appendAndClose(builder, value);
    }

    public static String finish(StringBuilder builder) {
        return builder.append(')').toString();
    }

    /** A boolean written as an int, 0 for false. */
    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    /** Logs the message and the error, built in the given builder. */
    public static void logError(String message, StringBuilder builder, Throwable error) {
        Log.e(TAG, builder.append(message).append(error).toString(), error);
    }
}
