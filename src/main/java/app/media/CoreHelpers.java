package app.media;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers of the media code: maps, builders and their endings, errors, field-by-field hashes.
 */
public final class CoreHelpers {
    private CoreHelpers() {
    }

    public static LinkedHashMap newMap() {
        return new LinkedHashMap();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static Object newEmptyObject() {
        return new Object();
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalArgumentException illegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static String appendAndFinish(StringBuilder builder, char end) {
        return builder.append(end).toString();
    }

    public static String finishWithSuffix(String suffix, StringBuilder builder) {
        return builder.append(suffix).toString();
    }

    /** A frame timestamp in nanoseconds, in microseconds. */
    public static long convertTime(long nanos) {
        return TimeUnit.NANOSECONDS.toMicros(nanos);
    }

    public static int initialHash(Object value) {
        return (value == null ? 0 : value.hashCode()) * 31;
    }

    public static int combineHash(Object value, int hash) {
        return hash + (value == null ? 0 : value.hashCode());
    }

    public static int mixHash(Object value, int hash) {
        return (hash + (value == null ? 0 : value.hashCode())) * 31;
    }

    public static int mapHash(Map map) {
        return map == null ? 0 : map.hashCode();
    }
}
