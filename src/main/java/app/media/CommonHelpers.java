package app.media;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Shared helpers of the media code: builders and lines of debug dumps, boxed values, list hashes, UUIDs.
 */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static IllegalStateException createException(String message) {
        return new IllegalStateException(message);
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static ArrayList newList() {
        return new ArrayList();
    }

    public static Integer boxInt(int value) {
        return Integer.valueOf(value);
    }

    public static boolean hasItems(List list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isTrue(Object value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean isSame(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static int hashSeed(List items) {
        return (items == null ? 0 : items.hashCode()) * 31;
    }

    public static int mixHash(Object value, int hash) {
        return hash + (value == null ? 0 : value.hashCode());
    }

    public static String appendAndBuild(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String buildString(String text, String value, StringBuilder builder) {
        return builder.append(text).append(value).toString();
    }

    /** Ends a dump line with {@code value} and the separator. */
    public static void endLine(String value, StringBuilder line, StringBuilder dump, char separator) {
        dump.append((CharSequence) line).append(value).append(separator);
    }

    /** Ends a dump line with {@code value} and the separator, and starts the next line. */
    public static StringBuilder endLineAndStart(String value, StringBuilder line, StringBuilder dump, char separator) {
        endLine(value, line, dump, separator);
        return new StringBuilder();
    }

    /** The UUID whose 16 bytes are given, most significant first. */
    public static UUID toUuid(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
