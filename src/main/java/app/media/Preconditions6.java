package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Argument and state checks of the sign-in and service-client code: each throws with the given
 * message when its check fails and otherwise returns the value it checked.
 */
public final class Preconditions6 {
    private Preconditions6() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static <T> T checkNotNullWithMessage(T value, Object message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullParameter(T value, Object message) {
        return checkNotNull(value, message);
    }

    public static <T> T requireNotNull(T value, Object message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullValue(T value) {
        return checkNotNull(value);
    }

    public static Context checkContext(Context context) {
        return checkNotNull(context, "Context must not be null");
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    public static String checkNotEmpty(String value, Object message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    public static String checkNonEmpty(String value, Object message) {
        return checkNotEmpty(value, message);
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkState(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    /** Throws unless the calling thread is the handler's thread. */
    public static void checkOnHandlerThread(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
