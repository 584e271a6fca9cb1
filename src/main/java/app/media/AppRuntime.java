package app.media;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Shared helpers: the current time, map keys, flag slots, text and formatted errors.
 */
public final class AppRuntime {
    private AppRuntime() {
    }

    /** The current time in milliseconds. */
    public static long defaultGap() {
        return System.currentTimeMillis();
    }

    /** The current time in milliseconds. */
    public static long defaultSpacing() {
        return System.currentTimeMillis();
    }

    /** A new, empty map. */
    public static Map newMap() {
        return new java.util.HashMap();
    }

    public static Iterator keyIterator(Map map) {
        return map.keySet().iterator();
    }

    public static void setFlag(Object[] values, boolean flag) {
        values[3] = flag;
    }

    public static void setFlagLast(Object[] values, boolean flag) {
        values[6] = flag;
    }

    /** Appends the header and returns the line break that follows it. */
    public static char appendHeader(String text, StringBuilder builder) {
        builder.append(text);
        return '\n';
    }

    public static IOException formattedError(String format, Locale locale, Object[] args) {
        return new IOException(String.format(locale, format, args));
    }

    /** Appends one part of an object's text. */
    public static void appendPart(StringBuilder builder, String text) {
        builder.append(text);
    }

    /** Appends one section of an object's text. */
    public static void appendSection(StringBuilder builder, String text) {
        builder.append(text);
    }

    public static IllegalArgumentException newFormattedException(String format, Object[] args) {
        return ErrorFormatter.newFormatted(format, args);
    }
}
