package app.media;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Shared helpers of the media code: string builders and their endings, field-by-field hash codes, argument
 * slots and packed float pairs.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static ArrayList newList() {
        return new ArrayList();
    }

    public static <T> T elementAt(List list, int index) {
        return (T) list.get(index);
    }

    /** The clock that the caller reads wall time from. */
    public static WallClock getWallClock() {
        return new WallClock();
    }

    // Builder endings.

    /** Ends the builder with text and writes it to the log. */
    public static void appendAndLog(StringBuilder builder, Object text) {
        ValueUtil.appendAndLog(builder, text);
    }

    public static String appendAndBuild(String text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String appendAndBuild(Object value, String text, StringBuilder builder) {
        return builder.append(text).append(value).toString();
    }

    public static String appendValueAndBuild(float value, String text, StringBuilder builder) {
        return builder.append(text).append(value).toString();
    }

    public static String appendIntToString(String text, StringBuilder builder, int value) {
        return builder.append(text).append(value).toString();
    }

    public static String build(StringBuilder builder) {
        return builder.append(')').toString();
    }

    public static String finishToString(StringBuilder builder) {
        return builder.append(')').toString();
    }

    public static IllegalStateException createException(String text, StringBuilder builder) {
        return new IllegalStateException(builder.append(text).toString());
    }

    public static IllegalArgumentException newIllegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    /** Appends the text and the object's identity hash, in hex. */
    public static void appendWithIdentity(Object object, String text, StringBuilder builder) {
        builder.append(text).append(Integer.toHexString(System.identityHashCode(object)));
    }

    // Argument slots.

    public static void setFirstInt(Object[] args, int value) {
        args[0] = Integer.valueOf(value);
    }

    public static void setSecondInt(Object[] args, int value) {
        args[1] = Integer.valueOf(value);
    }

    public static void setFirstBoolean(Object[] args, boolean value) {
        args[0] = Boolean.valueOf(value);
    }

    // Hash codes.

    public static int hashValue(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashValue(int value) {
        return value;
    }

    public static int hashValue(boolean value) {
        return value ? 1231 : 1237;
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashOrZero(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hashSet(Collection values) {
        return values == null ? 0 : values.hashCode();
    }

    public static int hashCollection(Collection values) {
        return values == null ? 0 : values.hashCode();
    }

    /** The first step of a field-by-field hash: the first field's hash times 31. */
    public static int hashStart(Object value) {
        return hashOf(value) * 31;
    }

    /** The last step of a field-by-field hash: the running hash plus the last field's. */
    public static int hashAppend(Object value, int hash) {
        return hash + hashOf(value);
    }

    public static int finishHash(Object value, int hash) {
        return hash * 31 + hashOf(value);
    }

    public static int hashWithSeed(Object value, int hash) {
        return hash * 31 + hashOf(value);
    }

    public static int combineHash(Object value, int hash) {
        return hash + hashOf(value);
    }

    /** The running hash times 31 plus the hash of the value in {@code args} at {@code index}. */
    public static int hashWithValueAt(Object first, Object[] args, int index) {
        args[index] = first;
        return java.util.Arrays.hashCode(args);
    }

    public static int longHashStart(long value) {
        return Long.hashCode(value) * 31;
    }

    public static int longHashAppend(long value, int hash) {
        return hash + Long.hashCode(value);
    }

    public static Boolean constantFlag() {
        return Boolean.FALSE;
    }

    public static Object constantValue() {
        return null;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    // Numbers.

    public static boolean isPositive(int value) {
        return value > 0;
    }

    /** Two floats in one long, the first in the high 32 bits. */
    public static long pack(float first, float second) {
        return ((long) Float.floatToRawIntBits(first) << 32) | (Float.floatToRawIntBits(second) & 0xFFFFFFFFL);
    }

    /** The second float of a packed pair. */
    public static float yAt(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }

    /** Whether a reflected method can be called: it is public. */
    public static boolean isCallable(Method method) {
        return Modifier.isPublic(method.getModifiers());
    }

    /** Adds the line and its separator to the text; the next line's builder is handed back. */
    public static StringBuilder appendLine(String line, StringBuilder text, char separator) {
        text.append(line).append(separator);
        return new StringBuilder();
    }
}
