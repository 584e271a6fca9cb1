package app.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Shared helpers of the media code: new string builders and the endings that append to them and
 * build the text, new exceptions with their messages, boxed and converted values, comparisons,
 * hash-code steps over nullable fields, argument-array slots and packed two-float values.
 */
public final class SharedHelpers {
    private SharedHelpers() {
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

    public static StringBuilder newStringBuilder(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder create() {
        return new StringBuilder();
    }

    public static StringBuilder create(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder createBuilder(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder builderOf(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder builderFrom(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder builderWith(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newBuilderFrom(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newBuilderWith(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newStringBuilderWith(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newStringBuilderOf(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder startBuilder(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    // Builder endings: each appends its pieces in order and returns the text.

    static String end(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String build(StringBuilder builder) {
        return builder.toString();
    }

    public static String builderToString(StringBuilder builder) {
        return builder.toString();
    }

    public static String toStringOf(StringBuilder builder) {
        return builder.toString();
    }

    public static String buildString(StringBuilder builder) {
        return builder.toString();
    }

    /** Closes a description opened with '{', as ObjectDescriptionBuilder writes one. */
    public static String finish(StringBuilder builder) {
        return builder.append('}').toString();
    }

    public static String closeToString(StringBuilder builder) {
        return builder.append(')').toString();
    }

    public static String closeAndBuild(StringBuilder builder) {
        return builder.append(')').toString();
    }

    public static String endBuilder(StringBuilder chained, StringBuilder builder) {
        return builder.toString();
    }

    public static String appendAndBuild(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String appendAndBuild(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String appendAndBuild(Object text, StringBuilder builder, Object value) {
        return end(builder, text, value);
    }

    public static String appendToString(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String appendAndToString(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String appendAndToString(Object text, Object value, StringBuilder builder) {
        return end(builder, text, value);
    }

    public static String appendAndToString(Object text, StringBuilder builder, Object value) {
        return end(builder, text, value);
    }

    public static String appendAndFinish(Object text, StringBuilder builder) {
        return end(builder, text, ")");
    }

    public static String concat(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String concat(Object label, StringBuilder builder, int value) {
        return end(builder, label, value);
    }

    public static String concat(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String concatString(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String concatString(Object text, String suffix) {
        return String.valueOf(text) + suffix;
    }

    public static String concatWith(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String concatWith(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String concatToString(Object label, Object value, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String concatObject(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String concatInt(Object label, StringBuilder builder, int value) {
        return end(builder, label, value);
    }

    public static String concatWithInt(Object label, StringBuilder builder, int value) {
        return end(builder, label, value);
    }

    public static String finish(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String finishWith(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String finishWith(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String finishWithValue(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String finishWithText(Object label, Object text, StringBuilder builder) {
        return end(builder, label, text);
    }

    public static String finishWithInt(Object label, StringBuilder builder, int value) {
        return end(builder, label, value);
    }

    public static String finishWithInt(Object label, Object text, int value) {
        return String.valueOf(label) + text + value;
    }

    public static String finishMessage(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String finishMessage(Object label, Object text, StringBuilder builder) {
        return end(builder, label, text);
    }

    public static String appendValue(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String appendValue(Object label, StringBuilder builder, long value) {
        return end(builder, label, value);
    }

    public static String appendValueToString(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String appendObjectToString(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String appendTo(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String appendTo(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String appendObject(Object value, StringBuilder builder) {
        return end(builder, value);
    }

    public static String appendItem(Object item, StringBuilder builder) {
        return end(builder, item);
    }

    public static StringBuilder appendPrefixed(Object text, StringBuilder builder) {
        return builder.append(text);
    }

    public static String appendBuilder(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String appendChars(CharSequence chars, StringBuilder builder) {
        return end(builder, chars);
    }

    public static String appendBoth(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String appendBothAndBuild(Object label, Object value, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String appendPair(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String appendPairAndBuild(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String appendPairToString(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String appendTwoToString(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String appendAllToString(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String appendKeyValue(Object key, Object value, StringBuilder builder) {
        return end(builder, key, value);
    }

    public static String appendMessage(Object label, Object message, StringBuilder builder) {
        return end(builder, label, message);
    }

    public static String appendTagged(Object label, Object text, StringBuilder builder) {
        return end(builder, label, text);
    }

    public static String appendText(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String appendText(Object label, Object text, StringBuilder builder) {
        return end(builder, label, text);
    }

    public static String appendJoined(Object separator, Object value, StringBuilder builder) {
        return end(builder, separator, value);
    }

    public static String appendFormatted(Object label, Object value, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String appendLabeled(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String appendLabeled(Object label, Object first, StringBuilder builder, Object second) {
        return end(builder, label, first, second);
    }

    public static String appendLabelled(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String appendUri(Object uri, Object label, StringBuilder builder) {
        return end(builder, label, uri);
    }

    public static String buildWithThrowable(Throwable error, Object label, StringBuilder builder) {
        return end(builder, label, error);
    }

    public static String appendThrowable(Throwable error, Object label, StringBuilder builder) {
        return end(builder, label, error);
    }

    public static String appendPosition(Object first, Object second, StringBuilder builder, long position) {
        return end(builder, first, position, second);
    }

    public static String appendInt(Object label, StringBuilder builder, int value) {
        return end(builder, label, value);
    }

    public static String appendIntAndBuild(Object label, StringBuilder builder, int value) {
        return end(builder, label, value);
    }

    public static String appendIntAndBuild(Object label, Object text, int value) {
        return String.valueOf(label) + text + value;
    }

    public static String appendIntToString(Object label, StringBuilder builder, int value) {
        return end(builder, label, value);
    }

    public static String appendNumber(Object label, StringBuilder builder, Object number) {
        return end(builder, label, number);
    }

    public static String appendIndexed(Object label, StringBuilder builder, Object index) {
        return end(builder, label, index);
    }

    public static String appendIndex(Object label, StringBuilder builder, int index) {
        return end(builder, label, index);
    }

    public static String buildString(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String buildString(Object label, StringBuilder builder, Object value) {
        return end(builder, label, value);
    }

    public static String buildString(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String buildWith(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String buildWith(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String buildWithInt(Object label, StringBuilder builder, int value) {
        return end(builder, label, value);
    }

    public static String buildMessage(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String buildMessage(Object label, StringBuilder builder, Object value) {
        return end(builder, label, value);
    }

    public static String buildMessage(Object text, Object value, int resourceId) {
        return String.valueOf(text) + value + resourceId;
    }

    public static String buildKey(Object prefix, Object suffix, StringBuilder builder) {
        return end(builder, prefix, suffix);
    }

    public static String buildPath(Object name, StringBuilder builder) {
        return end(builder, name);
    }

    public static String describe(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String describeUuid(Object uuid, Object label, StringBuilder builder) {
        return end(builder, label, uuid);
    }

    public static String format(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String format(Object label, Object first, Object second) {
        return String.valueOf(label) + first + second;
    }

    public static String formatWith(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String formatWith(Object label, StringBuilder builder, Object value) {
        return end(builder, label, value);
    }

    public static String formatWithBuilder(Object label, StringBuilder builder, Object value) {
        return end(builder, label, value);
    }

    public static String formatMessage(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String formatMessage(Object value, Object label, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String formatString(Object text, StringBuilder builder, Object end) {
        return end(builder, text, end);
    }

    public static String keyWith(Object id, Object prefix, StringBuilder builder) {
        return end(builder, prefix, id);
    }

    public static String join(Object label, Object details, StringBuilder builder) {
        return end(builder, label, details);
    }

    public static String joinWith(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String joinWith(Object first, Object second, StringBuilder builder) {
        return end(builder, first, second);
    }

    public static String joinMessage(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String joinToString(Object label, Object text, StringBuilder builder) {
        return end(builder, label, text);
    }

    public static String joinQueue(Object queue, Object label, StringBuilder builder) {
        return end(builder, label, queue);
    }

    public static String message(Object text) {
        return String.valueOf(text);
    }

    public static String message(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String messageWith(Object label, Object value, StringBuilder builder) {
        return end(builder, label, value);
    }

    public static String messageOf(Object label, StringBuilder builder, int value) {
        return end(builder, label, value);
    }

    public static String toStringWithLabel(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static String wrap(Object text, StringBuilder builder) {
        return end(builder, text);
    }

    public static StringBuilder stringOf(Object value) {
        return new StringBuilder(String.valueOf(value));
    }

    // New exceptions with their messages.

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newIllegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newIllegalStateException(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException illegalStateException(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newStateException(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newStateError(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException stateError(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException createIllegalState(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException illegalStateWith(Object text, StringBuilder builder) {
        return new IllegalStateException(end(builder, text));
    }

    public static IllegalStateException operationError(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newMissingValueError(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newUnknownStatusException(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException newBufferFullException(String message) {
        return new IllegalStateException(message);
    }

    public static IllegalStateException illegalResumeException() {
        return new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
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

    public static IllegalArgumentException newArgumentException(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException argumentError(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException argumentException(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException invalidArgument(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException throwIllegalArgumentException(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException requirementFailed(String message) {
        return new IllegalArgumentException(message);
    }

    public static IllegalArgumentException unexpectedValue(String value) {
        return new IllegalArgumentException(value);
    }

    public static IllegalStateException newException(String message) {
        return new IllegalStateException(message);
    }

    public static RuntimeException newException(Object text, StringBuilder builder) {
        return new RuntimeException(end(builder, text));
    }

    public static RuntimeException createException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException createException(Object text, StringBuilder builder) {
        return new RuntimeException(end(builder, text));
    }

    public static RuntimeException newExceptionWithMessage(Object text, StringBuilder builder) {
        return new RuntimeException(end(builder, text));
    }

    public static RuntimeException buildException(Object text, StringBuilder builder) {
        return new RuntimeException(end(builder, text));
    }

    public static RuntimeException newRuntimeException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException createRuntimeException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException runtimeError(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException exceptionOf(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException createError(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException newError(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException newUnexpectedError(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException newUncheckedException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException newCaptureException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException formatException(String message) {
        return new RuntimeException(message);
    }

    public static RuntimeException newOperationException(String message) {
        return new RuntimeException(message);
    }

    public static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException();
    }

    public static UnsupportedOperationException unsupported(String message) {
        return new UnsupportedOperationException(message);
    }

    public static UnsupportedOperationException unsupportedOperation(String message) {
        return new UnsupportedOperationException(message);
    }

    public static UnsupportedOperationException newUnsupportedException(String message) {
        return new UnsupportedOperationException(message);
    }

    public static NullPointerException nullPointer(String message) {
        return new NullPointerException(message);
    }

    public static NullPointerException newNullPointer(String message) {
        return new NullPointerException(message);
    }

    public static NullPointerException newNullPointerException(String message) {
        return new NullPointerException(message);
    }

    public static NullPointerException nullValue(String message) {
        return new NullPointerException(message);
    }

    public static AssertionError newAssertion(Object text, StringBuilder builder) {
        return new AssertionError(end(builder, text));
    }

    public static kotlin.UninitializedPropertyAccessException uninitialized(String propertyName) {
        return new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static kotlin.UninitializedPropertyAccessException uninitializedProperty(String propertyName) {
        return uninitialized(propertyName);
    }

    // Remembered values of a composition: each opens the group that the caller closes.

    /** Opens a replaceable group with the key and returns the value remembered in it. */
    public static Object rememberCached(ComposeComposer composer, int key) {
        composer.startReplaceableGroup(key);
        return composer.rememberedValue();
    }

    public static Object rememberInGroup(ComposeComposer composer, int key) {
        return rememberCached(composer, key);
    }

    /** Opens a group with the key and returns the value remembered in it. */
    public static Object startRemembered(ComposeComposer composer, int key) {
        composer.startGroup(key);
        return composer.rememberedValue();
    }

    // Boxed values.

    public static <T> T nullValue() {
        return null;
    }

    public static Integer integerZero() {
        return 0;
    }

    public static Integer zero() {
        return 0;
    }

    public static Boolean trueValue() {
        return Boolean.TRUE;
    }

    public static Boolean trueBox() {
        return Boolean.TRUE;
    }

    public static Boolean boxedTrue() {
        return Boolean.TRUE;
    }

    public static Boolean successResult() {
        return Boolean.TRUE;
    }

    public static Boolean emptyValue() {
        return Boolean.FALSE;
    }

    public static Boolean defaultValue() {
        return Boolean.FALSE;
    }

    public static Boolean createEmptyState() {
        return Boolean.FALSE;
    }

    // Conversions.

    public static boolean toBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static boolean toBoolean(int value) {
        return value != 0;
    }

    public static boolean asBoolean(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static boolean booleanValue(Object value) {
        return ((Boolean) value).booleanValue();
    }

    public static boolean isTrue(Object value) {
        return Boolean.TRUE.equals(value);
    }

    public static boolean intToBoolean(int value) {
        return value != 0;
    }

    public static boolean toBooleanResult(int permissionResult) {
        return permissionResult == 0;
    }

    public static int boolToInt(int flag) {
        return flag != 0 ? 1 : 0;
    }

    public static int toBit(int value) {
        return value != 0 ? 1 : 0;
    }

    public static int toInt(Object value) {
        return ((Number) value).intValue();
    }

    public static int asInt(Object value) {
        return ((Number) value).intValue();
    }

    public static int toIndex(Object value) {
        return ((Number) value).intValue();
    }

    public static float toFloat(Object value) {
        return ((Number) value).floatValue();
    }

    public static int scaleTypeOf(Object value) {
        return ((Number) value).intValue();
    }

    public static int indexOf(List values, int index) {
        return ((Number) values.get(index)).intValue();
    }

    public static float lengthOf(Object value) {
        return ((Number) value).floatValue();
    }

    public static int parseTrimmedInt(Object text) {
        return Integer.parseInt(String.valueOf(text).trim());
    }

    public static int floatBits(float value) {
        return Float.floatToIntBits(value);
    }

    // Checks and comparisons.

    public static boolean isZero(int value) {
        return value == 0;
    }

    public static boolean isZeroIndex(int index) {
        return index == 0;
    }

    public static boolean flagFor(int length) {
        return length == 0;
    }

    public static boolean isNonZero(int value) {
        return value != 0;
    }

    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean reachedLimit(int index, int limit) {
        return index == limit;
    }

    public static boolean isResolvable(int errorCode) {
        return errorCode == 0;
    }

    public static boolean isValidState(int state) {
        return state >= 0;
    }

    public static float floatFrom(int seed, float value) {
        return seed + value;
    }

    public static boolean isNonNegative(int value) {
        return value >= 0;
    }

    public static boolean fromSign(int comparison) {
        return comparison >= 0;
    }

    public static boolean isValidSign(int comparison) {
        return comparison >= 0;
    }

    public static boolean isSet(int flags) {
        return flags != 0;
    }

    public static boolean isSet(int value, int unset) {
        return value != unset;
    }

    public static boolean notEqual(int first, int second) {
        return first != second;
    }

    public static boolean isEqual(int first, int second) {
        return first == second;
    }

    public static boolean isEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean areEqual(int first, int second) {
        return first == second;
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean objectsEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean isSame(Object first, Object second) {
        return first == second;
    }

    public static boolean sameObject(Object first, Object second) {
        return first == second;
    }

    public static boolean isSameThread(Object first, Object second) {
        return first == second;
    }

    public static boolean isTokenType(Object token, Object type) {
        return token == type;
    }

    public static boolean intEquals(int first, int second) {
        return first == second;
    }

    public static boolean equalsInt(int first, int second) {
        return first == second;
    }

    public static boolean equalInts(int first, int second) {
        return first == second;
    }

    public static boolean sameLength(int first, int second) {
        return first == second;
    }

    public static boolean equalsValue(int first, int second) {
        return first == second;
    }

    public static boolean equalsValue(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean byteEquals(byte value, int expected) {
        return value == expected;
    }

    public static boolean bytesEqual(byte first, byte second) {
        return first == second;
    }

    public static boolean isPresent(int index) {
        return index >= 0;
    }

    public static boolean isPresent(Object value) {
        return value != null;
    }

    public static boolean hasValue(Object value) {
        return value != null;
    }

    public static boolean isNull(Object value) {
        return value == null;
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    public static boolean isNumber(Object value) {
        return value instanceof Number;
    }

    public static boolean isNotEmpty(Collection collection) {
        return !collection.isEmpty();
    }

    public static boolean hasItems(Collection collection) {
        return !collection.isEmpty();
    }

    // Collections.

    public static ArrayList newArrayList() {
        return new ArrayList();
    }

    public static ArrayList newList() {
        return new ArrayList();
    }

    public static ArrayList newCollection() {
        return new ArrayList();
    }

    public static ArrayList newArrayListFrom(Collection items) {
        return new ArrayList(items);
    }

    public static ArrayList copyList(Collection items) {
        return new ArrayList(items);
    }

    public static String getStringAt(List<String> list, int index) {
        return list.get(index);
    }

    public static void addInt(ArrayList list, int value) {
        list.add(Integer.valueOf(value));
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    public static int sizeOf(Collection collection) {
        return collection.size();
    }

    // Argument arrays: new arrays with their first slot filled, and slot setters.

    public static Object[] newArray(Object first, int size) {
        return newArrayWithFirst(first, size);
    }

    public static Object[] newArrayWith(Object first, int size) {
        return newArrayWithFirst(first, size);
    }

    public static Object[] arrayWith(Object first, int size) {
        return newArrayWithFirst(first, size);
    }

    public static Object[] arrayOf(Object first, int size) {
        return newArrayWithFirst(first, size);
    }

    public static Object[] wrapInArray(Object first, int size) {
        return newArrayWithFirst(first, size);
    }

    public static Object[] asObjectArray(Object first, int size) {
        return newArrayWithFirst(first, size);
    }

    public static Object[] newArrayWithFirst(Object first, int size) {
        Object[] values = new Object[size];
        values[0] = first;
        return values;
    }

    public static Object[] fillArray(Object value, Object[] values, int index) {
        values[index] = value;
        return values;
    }

    public static void fillPair(Object first, Object second, Object[] values) {
        values[0] = first;
        values[1] = second;
    }

    public static void bindArgs(Object first, Object second, Object[] values) {
        fillPair(first, second, values);
    }

    public static void fillArgs(Object first, Object second, Object[] values) {
        fillPair(first, second, values);
    }

    public static void putPair(Object first, Object second, Object[] values) {
        fillPair(first, second, values);
    }

    public static void setTag(Object[] values, int tag) {
        values[0] = Integer.valueOf(tag);
    }

    public static void setFirst(Object[] values, Object value) {
        values[0] = value;
    }

    public static void setSecond(Object[] values, Object value) {
        values[1] = value;
    }

    public static void putFirst(Object[] values, int value) {
        values[0] = Integer.valueOf(value);
    }

    public static void putSecond(Object[] values, Object value) {
        values[1] = value;
    }

    public static void putInt(Object[] values, int value) {
        values[0] = Integer.valueOf(value);
    }

    public static void putIntFirst(Object[] values, int value) {
        values[0] = Integer.valueOf(value);
    }

    public static void putFirstInt(Object[] values, int value) {
        values[0] = Integer.valueOf(value);
    }

    public static void setFirstInt(Object[] values, int value) {
        values[0] = Integer.valueOf(value);
    }

    public static void setInt0(Object[] values, int value) {
        values[0] = Integer.valueOf(value);
    }

    public static void putIntSecond(Object[] values, int value) {
        values[1] = Integer.valueOf(value);
    }

    public static void putSecondInt(Object[] values, int value) {
        values[1] = Integer.valueOf(value);
    }

    public static void setSecondInt(Object[] values, int value) {
        values[1] = Integer.valueOf(value);
    }

    public static void setInt1(Object[] values, int value) {
        values[1] = Integer.valueOf(value);
    }

    public static void putBooleanFirst(Object[] values, boolean value) {
        values[0] = Boolean.valueOf(value);
    }

    public static void hashBoolean(Object[] values, boolean value) {
        values[2] = Boolean.valueOf(value);
    }

    public static void storeThird(Object[] values, Object value) {
        values[2] = value;
    }

    public static void setSlot0(Object[] values, Object value) {
        values[0] = value;
    }

    public static void setSlot1(Object[] values, Object value) {
        values[1] = value;
    }

    public static void setSlot2(Object[] values, Object value) {
        values[2] = value;
    }

    // Hash codes: a null value counts 0; the two-argument steps fold a value into a running hash.

    static int hashOfValue(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    static int step(Object value, int hash) {
        return hash * 31 + hashOfValue(value);
    }

    private static int hashArray(Object value, Object[] values, int index) {
        values[index] = value;
        return Arrays.hashCode(values);
    }

    public static int hashOf(Object value) {
        return hashOfValue(value);
    }

    public static int hashOf(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    public static int hashCodeOf(Object value) {
        return hashOfValue(value);
    }

    public static int hashCodeOf(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    public static int hashOrZero(Object value) {
        return hashOfValue(value);
    }

    public static int nullableHash(Object value) {
        return hashOfValue(value);
    }

    public static int nullableHashCode(Object value) {
        return hashOfValue(value);
    }

    public static int hashCodeOrZero(Object value) {
        return hashOfValue(value);
    }

    public static int safeHash(Object value) {
        return hashOfValue(value);
    }

    public static int objectHash(Object value) {
        return hashOfValue(value);
    }

    public static int seedHash(Object value) {
        return hashOfValue(value);
    }

    public static int startHash(Object value) {
        return hashOfValue(value);
    }

    public static int initialHash(Object value) {
        return hashOfValue(value);
    }

    public static int listHash(Object value) {
        return hashOfValue(value);
    }

    public static int hashScaled(Object value) {
        return hashOfValue(value) * 31;
    }

    public static int scaledHash(Object value) {
        return hashOfValue(value) * 31;
    }

    public static int hashLong(long value) {
        return Long.hashCode(value);
    }

    public static int hashLong(long value, int hash) {
        return Long.hashCode(value) * 31 + hash;
    }

    public static int floatHash(float value) {
        return Float.hashCode(value);
    }

    public static int hashFloat(float value) {
        return Float.hashCode(value);
    }

    public static int hashFloat(int hash, float value) {
        return hash + Float.floatToIntBits(value);
    }

    public static int hashStepFloat(int hash, float value) {
        return (hash * 31 + Float.floatToIntBits(value)) * 31;
    }

    public static int combineFloatHash(int hash, float value) {
        return hash * 31 + Float.floatToIntBits(value);
    }

    public static int hashStepLong(long value, int hash) {
        return hash * 31 + Long.hashCode(value);
    }

    public static int combineLongHash(long value, int hash) {
        return hash * 31 + Long.hashCode(value);
    }

    public static int combineHash(Object value, int hash) {
        return hashOfValue(value) + hash;
    }

    public static int combineHash(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    public static int combineHashWith(Object value, int hash) {
        return step(value, hash);
    }

    public static int mixHash(Object value, int hash) {
        return step(value, hash);
    }

    public static int mixHashFinal(Object value, int hash) {
        return step(value, hash);
    }

    public static int addHash(Object value, int hash) {
        return step(value, hash);
    }

    public static int chainHash(Object value, int hash) {
        return step(value, hash);
    }

    public static int appendHash(Object value, int hash) {
        return step(value, hash);
    }

    public static int hashFinish(Object value, int hash) {
        return step(value, hash);
    }

    public static int finishHash(Object value, int hash) {
        return step(value, hash);
    }

    public static int finalHash(Object value, int hash) {
        return step(value, hash);
    }

    public static int hashFold(Object value, int hash) {
        return step(value, hash);
    }

    public static int hashStep(Object value, int hash) {
        return step(value, hash);
    }

    public static int hashCombine(Object value, int hash) {
        return step(value, hash);
    }

    public static int hashWith(Object value, int hash) {
        return step(value, hash);
    }

    public static int hashWith(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    public static int setAndHash(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    public static int hashRest(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    public static int hashWithLast(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    public static int hashWithElement(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    public static int hashArgs(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    public static int hash(Object value, Object[] values, int index) {
        return hashArray(value, values, index);
    }

    // Two floats packed in a long: the first in the high 32 bits, the second in the low 32 bits.

    public static float getWidth(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float unpackWidth(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float unpackFirst(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float firstOf(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float offsetX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float xAt(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float maskedFloat(long first, long second) {
        return Float.intBitsToFloat((int) (first & second));
    }
}
