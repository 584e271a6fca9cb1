package app.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Shared helpers of the media code: new string builders and the endings that append to them and
 * build the text, new exceptions with their messages, conversions and comparisons, hash-code steps,
 * argument-array slots and the group arithmetic of the open-addressing hash tables.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    // New builders.

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder newBuilder(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder create() {
        return new StringBuilder();
    }

    public static StringBuilder builderOf(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newBuilderWith(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newBuilderOf(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder startWith(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newWith(Object value) {
        return new StringBuilder(String.valueOf(value));
    }

    public static StringBuilder withCapacity(int capacity) {
        return new StringBuilder(capacity);
    }

    /** A builder holding the first three pieces, then the fifth before the fourth. */
    public static StringBuilder build(Object first, Object second, Object third, Object fourth, Object fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fifth).append(fourth);
    }

    // Builder endings: each appends its pieces in order and returns the text.

    public static String build(StringBuilder builder) {
        return builder.toString();
    }

    public static String asString(StringBuilder builder) {
        return builder.toString();
    }

    public static String toStringValue(StringBuilder builder) {
        return builder.toString();
    }

    public static String toStr(StringBuilder builder) {
        return builder.toString();
    }

    public static String finishBuilder(StringBuilder builder) {
        return builder.toString();
    }

    public static String finishToString(StringBuilder builder) {
        return builder.append(')').toString();
    }

    /** Appends the value to the builder and returns the builder. */
    public static StringBuilder appendTo(Object value, StringBuilder builder) {
        return builder.append(value);
    }

    public static String appendAndBuild(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String appendAndBuild(Object label, Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String appendAndBuild(StringBuilder builder, Object text, Object suffix) {
        return SharedHelpers.end(builder, text, suffix);
    }

    public static String appendAndToString(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String appendAndClose(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value, ")");
    }

    public static String appendAndFinish(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value, ")");
    }

    public static String appendIntAndClose(StringBuilder builder, int value) {
        return SharedHelpers.end(builder, value, ")");
    }

    public static String appendValue(Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, value);
    }

    public static String appendValue(StringBuilder builder, Object value) {
        return SharedHelpers.end(builder, value);
    }

    public static String appendString(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String appendString(Object label, Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String appendObject(Object value, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String appendBothAndBuild(Object label, Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String appendPair(Object first, Object second, StringBuilder builder) {
        return SharedHelpers.end(builder, first, second);
    }

    public static String appendAll(Object first, Object second, StringBuilder builder) {
        return SharedHelpers.end(builder, first, second);
    }

    public static String appendBuilderTo(Object value, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String appendIndex(Object open, Object close, StringBuilder builder, int index) {
        return SharedHelpers.end(builder, open, index, close);
    }

    public static String concatObject(Object value, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String concatString(Object label, Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, label, text);
    }

    public static String concatAndBuild(Object label, Object suffix, StringBuilder builder) {
        return SharedHelpers.end(builder, label, suffix);
    }

    public static String concatSuffix(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String concatInt(Object label, StringBuilder builder, int value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String buildString(Object label, StringBuilder builder, int value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String buildKey(Object label, StringBuilder builder, int value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String describe(Object label, StringBuilder builder, int value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String formatInt(Object label, StringBuilder builder, int value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String formatPair(Object label, Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String finish(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String finishWith(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String finishWithPair(Object label, Object value, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String finishMessage(Object value, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String toMessage(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String toMessageWithInt(Object label, StringBuilder builder, int value) {
        return SharedHelpers.end(builder, label, value);
    }

    public static String toStringWith(Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, text);
    }

    public static String toStringWithSuffix(Object suffix, StringBuilder builder) {
        return SharedHelpers.end(builder, suffix);
    }

    public static String toStringWithInt(Object label, Object text, int value) {
        return String.valueOf(label) + text + value;
    }

    public static String toStringWithFile(Object file, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, file);
    }

    public static String replaceInto(Object label, Object text, StringBuilder builder) {
        return SharedHelpers.end(builder, label, text);
    }

    public static String describeType(Object type, Object label, StringBuilder builder) {
        return SharedHelpers.end(builder, label, type);
    }

    public static String toStringOrNull(Object value) {
        return value == null ? null : value.toString();
    }

    // New exceptions with their messages.

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newIllegalStateException(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newError(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException stubError(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalArgumentException illegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException newIllegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException newIllegalArgumentException(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException invalidArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static RuntimeException newException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException exceptionOf(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException createException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException buildException(Object text, StringBuilder builder) {
        return new RuntimeException(SharedHelpers.end(builder, text));
    }

    public static IllegalStateException newTypeException(Object typeName, StringBuilder builder) {
        return new IllegalStateException(SharedHelpers.end(builder, typeName));
    }

    public static NullPointerException newNullPointerException(String message) {
        return new NullPointerException(message);
    }

    public static NullPointerException nullError(String message) {
        return new NullPointerException(message);
    }

    public static UnsupportedOperationException unsupported(String message) {
        return new UnsupportedOperationException(message);
    }

    public static UnsupportedOperationException unsupportedOperation() {
        return new UnsupportedOperationException();
    }

    public static UnsupportedOperationException unsupportedOperation(String message) {
        return new UnsupportedOperationException(message);
    }

    // Boxed values, conversions and checks.

    public static Boolean flagSet() {
        return Boolean.TRUE;
    }

    public static Boolean boxedBoolean() {
        return Boolean.TRUE;
    }

    public static Boolean boxedTrue() {
        return Boolean.TRUE;
    }

    public static boolean toBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static boolean unboxBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static boolean getBooleanValue(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static boolean asFlag(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }

    public static Object resolve(Object value) {
        return value;
    }

    public static boolean isZero(int value) {
        return value == 0;
    }

    public static boolean isNonZero(int value) {
        return value != 0;
    }

    public static boolean isNonZero(boolean value) {
        return value;
    }

    public static boolean isNonNegative(int value) {
        return value >= 0;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean equals(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsInt(int first, int second) {
        return first == second;
    }

    public static boolean intsEqual(int first, int second) {
        return first == second;
    }

    public static boolean flagsEqual(int first, int second) {
        return first == second;
    }

    // Collections.

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static ArrayList newList() {
        return new ArrayList();
    }

    public static Object firstOf(List list) {
        return list.get(0);
    }

    public static Object firstElement(List list) {
        return list.get(0);
    }

    public static Object singleElement(List list) {
        if (list.size() != 1) {
            throw new IllegalArgumentException("List has " + list.size() + " elements.");
        }
        return list.get(0);
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    public static boolean hasItems(Collection collection) {
        return !collection.isEmpty();
    }

    public static boolean hasElements(Collection collection) {
        return !collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return !collection.isEmpty();
    }

    // Argument arrays.

    public static Object[] arrayOf(Object first, int size) {
        Object[] values = new Object[size];
        values[0] = first;
        return values;
    }

    public static Object[] argsWith(Object first, int size) {
        return arrayOf(first, size);
    }

    public static Object[] fillArray(Object value, Object[] values, int index) {
        values[index] = value;
        return values;
    }

    public static void putFirst(Object[] values, int value) {
        values[0] = Integer.valueOf(value);
    }

    public static void setFirstInt(Object[] values, int value) {
        values[0] = Integer.valueOf(value);
    }

    public static void putSecond(Object[] values, int value) {
        values[1] = Integer.valueOf(value);
    }

    public static void setBoolean(Object[] values, boolean value) {
        values[0] = Boolean.valueOf(value);
    }

    public static void putAt0(Integer[] values, int value) {
        values[0] = Integer.valueOf(value);
    }

    public static void putAt1(Integer[] values, int value) {
        values[1] = Integer.valueOf(value);
    }

    public static void addRecordCount(Object[] values, int count) {
        values[0] = Integer.valueOf(count);
    }

    public static void addTombstoneCount(Object[] values, int count) {
        values[1] = Integer.valueOf(count);
    }

    // Hash codes: a null value counts 0; the two-argument steps fold a value into a running hash.

    public static int hashOf(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int hashObject(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int hashOrZero(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int hashOfNullable(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int hashCodeOf(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int hashList(Object value) {
        return SharedHelpers.hashOfValue(value);
    }

    public static int scaledHash(Object value) {
        return SharedHelpers.hashOfValue(value) * 31;
    }

    public static int hashInt(int value) {
        return value;
    }

    public static int hashLong(long value) {
        return Long.hashCode(value);
    }

    public static int floatHash(float value) {
        return Float.hashCode(value);
    }

    public static int hashFloat(int hash, float value) {
        return hash * 31 + Float.floatToIntBits(value);
    }

    public static int hashFloat(float value, float next) {
        return Float.hashCode(value) * 31 + Float.floatToIntBits(next);
    }

    public static int floatHashStep(int hash, float value) {
        return hash * 31 + Float.floatToIntBits(value);
    }

    public static int addLongHash(long value, int hash) {
        return hash * 31 + Long.hashCode(value);
    }

    public static int mixLong(long value, int hash) {
        return hash * 31 + Long.hashCode(value);
    }

    public static int hashWith(Object value, int hash) {
        return SharedHelpers.step(value, hash);
    }

    public static int hashWith(Object value, Object[] values, int index) {
        values[index] = value;
        return Arrays.hashCode(values);
    }

    public static int combineHash(Object value, int hash) {
        return SharedHelpers.step(value, hash);
    }

    public static int combineStringHash(Object value, int hash) {
        return SharedHelpers.step(value, hash);
    }

    public static int combine(Object value, int hash) {
        return SharedHelpers.step(value, hash);
    }

    public static int mixObject(Object value, int hash) {
        return SharedHelpers.step(value, hash);
    }

    public static int finishHash(Object value, int hash) {
        return SharedHelpers.step(value, hash);
    }

    public static int hashStep(Object value, int hash) {
        return SharedHelpers.step(value, hash);
    }

    public static int addHash(Object value, int hash) {
        return SharedHelpers.step(value, hash);
    }

    // Open-addressing hash tables keep 8 one-byte control slots per long group.

    /** Slots to visit in a group: 8, but only up to the table's end in the last group. */
    public static int groupBitCount(int groupIndex, int lastGroup) {
        return 8 - ((~(groupIndex - lastGroup)) >>> 31);
    }

    public static int slotCount(int groupIndex, int lastGroup) {
        return groupBitCount(groupIndex, lastGroup);
    }

    /** 1 when the group is the last one, whose final control byte is the sentinel, else 0. */
    public static int lastGroupBit(int groupIndex, int lastGroup) {
        return (~(groupIndex - lastGroup)) >>> 31;
    }

    public static int emptySlotCount(int groupIndex, int lastGroup) {
        return lastGroupBit(groupIndex, lastGroup);
    }

    public static Object slotAt(Object[] slots, int groupIndex, int slot) {
        return slots[(groupIndex << 3) + slot];
    }

    /** Clears the lowest match bit. */
    public static long nextMatch(long matches) {
        return matches & (matches - 1L);
    }

    /** The slot index of the lowest match bit, counted from the probe start. */
    public static int matchIndex(long matches, int probe, int mask) {
        return (probe + (Long.numberOfTrailingZeros(matches) >> 3)) & mask;
    }

    /** Marks the empty control bytes of a group (0x80) in their high bits. */
    public static long emptyBits(long group) {
        return group & (~group << 6);
    }

    // The value of a lazy holder, created on first use.
    public static Object unwrap(kotlin.Lazy lazy) {
        return lazy.getValue();
    }
}
