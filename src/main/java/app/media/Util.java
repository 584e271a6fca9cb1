package app.media;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shared helpers of the media code: new builders and lists, builder endings, exceptions,
 * comparisons, conversions, scaled sizes and handler messages.
 */
public final class Util {
    private Util() {
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder newStringBuilder(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static String finish(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static String appendAndBuild(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String concatByte(Object label, StringBuilder builder, int value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String concatObject(Object value, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String concatString(Object label, Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, label, text);
    }

    public static RuntimeException newException(String message) {
        return new RuntimeException(message);
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsInt(int first, int second) {
        return first == second;
    }

    public static boolean toBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static int intValue(Object value) {
        return ((Number) value).intValue();
    }

    /** The size times the scale, truncated to whole pixels. */
    public static int scaled(float size, float scale) {
        return (int) (size * scale);
    }

    public static void putSecondInt(Object[] values, int value) {
        values[1] = Integer.valueOf(value);
    }

    /** Sends a message with the given code and payload to the handler. */
    public static void sendMessage(Handler handler, Object payload, int what) {
        handler.sendMessage(handler.obtainMessage(what, payload));
    }
}
