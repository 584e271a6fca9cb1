package app.media;

import android.content.Context;
import android.util.Pair;

import kotlin.jvm.functions.Function0;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.Buffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The shared checks and small helpers that the compiled code calls in place of inline code: null
 * checks of arguments, values and results (an int names the argument's position), the throws for
 * uninitialized properties, equality and comparison, and the string builders and conversions that
 * log lines and JSON payloads start from.
 */
public final class SharedChecks {
    private SharedChecks() {
    }

    // Null checks of one value; each returns the value so that it can stand in an expression.

    private static <T> T nonNullValue(T value, String what) {
        if (value == null) {
            throw new NullPointerException(what + " must not be null");
        }
        return value;
    }

    private static <T> T nonNullArgument(T value, int index) {
        if (value == null) {
            throw new NullPointerException("Argument " + index + " must not be null");
        }
        return value;
    }

    public static <T> T checkNotNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T checkNotNull(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNullValue(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T checkNonNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T requireNonNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T requireNonNull(T value, int index) {
        return nonNullArgument(value, index);
    }

    /** The value, or a NullPointerException with the given message when it is null. */
    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T requireNotNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T assertNotNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T nonNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T check(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T check(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkValue(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T checkValueNotNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T checkResult(T value) {
        return nonNullValue(value, "Result");
    }

    public static <T> T checkResultNotNull(T value) {
        return nonNullValue(value, "Result");
    }

    public static <T> T checkNotNullResult(T value) {
        return nonNullValue(value, "Result");
    }

    public static <T> T checkExpressionNotNull(T value) {
        return nonNullValue(value, "Expression");
    }

    public static <T> T checkNotNullExpression(T value) {
        return nonNullValue(value, "Expression");
    }

    public static <T> T checkNotNullElement(T value) {
        return nonNullValue(value, "Element");
    }

    public static <T> T checkNotNullLocale(T value) {
        return nonNullValue(value, "Locale");
    }

    public static <T> T checkNotNullSet(T value) {
        return nonNullValue(value, "Set");
    }

    public static <T> T checkNotNullString(T value) {
        return nonNullValue(value, "String");
    }

    public static <T> T checkPresent(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T checkBuffer(T value) {
        return nonNullValue(value, "Buffer");
    }

    public static <T> T checkBufferNotNull(T value) {
        return nonNullValue(value, "Buffer");
    }

    public static <T> T validateString(T value) {
        return nonNullValue(value, "String");
    }

    public static <T> T checkNonEmpty(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T checkNotEmpty(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T checkNotEmpty(T value, int index) {
        return nonNullArgument(value, index);
    }

    // Null checks of one argument, named by its position.

    public static <T> T checkNotNullAt(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkNonNullAt(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkNotNullArg(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkNotNullArgument(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkArgNotNull(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkArgumentNotNull(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkArg(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkArgs(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkArgument(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkParam(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkParamNotNull(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkParameter(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkParameterNotNull(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkParameterIsNotNull(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkNotNullParam(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkNotNullParameter(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkNotNullWith(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T requireNonNullArg(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T requireValid(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkKey(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkElement(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkCount(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkParcel(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkHandler(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkFormat(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkNode(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkMap(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkMinLength(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkOffset(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkRange(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T validate(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T report(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T logThrowable(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T setState(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T initStream(T value, int index) {
        return nonNullArgument(value, index);
    }

    // Null checks that carry their own message.

    public static <T> T checkNotNullWithMessage(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkNotNullMessage(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkCastNotNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T checkType(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T requireType(T value, String message) {
        return checkNotNull(value, message);
    }

    // Null checks of several arguments.

    private static void nonNullAll(Object... values) {
        for (int i = 0; i < values.length; i++) {
            nonNullArgument(values[i], i);
        }
    }

    public static void checkArgs(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkArgs(Object first, int index, Object second) {
        nonNullArgument(first, index);
        nonNullArgument(second, index + 1);
    }

    public static void checkNotNull2(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkNotNullPair(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkNotNullBoth(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkBothNotNull(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkBothNotNull(Object first, int index, Object second) {
        nonNullArgument(first, index);
        nonNullArgument(second, index + 1);
    }

    public static void checkPair(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkNotNullArgs(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkNotNullParameters(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkParamsNotNull(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkMessage(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void validatePair(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkLocaleContext(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkInputs(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkBindArgs(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkSameType(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void requireNonNullPair(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void requireBothNonNull(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void requireNonNulls(Object first, Object second) {
        nonNullAll(first, second);
    }

    public static void checkNotNulls(Object first, Object second) {
        nonNullAll(first, second);
    }

    /** Checks both and hands back the given value, which the caller goes on to use. */
    public static int checkNotNulls(Object first, Object second, int value) {
        nonNullAll(first, second);
        return value;
    }

    public static void checkParameters(Object... values) {
        nonNullAll(values);
    }

    public static void checkNotNull3(Object first, Object second, Object third) {
        nonNullAll(first, second, third);
    }

    public static void checkThreeNotNull(Object first, Object second, Object third) {
        nonNullAll(first, second, third);
    }

    public static void checkAllNotNull(Object first, Object second, Object third) {
        nonNullAll(first, second, third);
    }

    public static void checkAll(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    public static void checkValue(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    public static void checkSizes(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    public static void checkParameterAt(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    public static void checkParametersFrom(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    public static void checkParameterPair(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    public static void checkRequest(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    public static void requireNonNullArgs(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    public static void storeFrame(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    public static void prepare(Object first, int index, Object second) {
        checkArgs(first, index, second);
    }

    /** Checks both and hands back the count that the caller sizes its argument array with. */
    public static int countOf(Object first, Object second, int count) {
        nonNullAll(first, second);
        return count;
    }

    public static boolean isEnabled(Object first, Object second) {
        return first != null && second != null;
    }

    public static boolean isEnabledFor(Object first, Object second) {
        return first != null && second != null;
    }

    public static boolean isValid(Object first, Object second) {
        return first != null && second != null;
    }

    public static boolean isParameterPairValid(Object first, Object second) {
        return first != null && second != null;
    }

    public static boolean isSame(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return Objects.equals(first, second);
    }

    // Throws for a value that was never set.

    public static void fail(String propertyName) {
        throw new IllegalStateException("Property " + propertyName + " has not been initialized");
    }

    public static void throwUninitialized(String propertyName) {
        fail(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        fail(propertyName);
    }

    public static void checkFieldInitialized(String propertyName) {
        fail(propertyName);
    }

    public static void failWithMessage(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwNull(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String propertyName) {
        throw new NullPointerException(propertyName + " must not be null");
    }

    // Equality and comparison.

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }

    public static int compareLong(long first, long second) {
        return Long.compare(first, second);
    }

    // Strings and conversions.

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String asString(Object value) {
        return String.valueOf(value);
    }

    public static String build(Object builder) {
        return builder.toString();
    }

    public static String buildString(Object builder) {
        return builder.toString();
    }

    public static String finish(Object builder) {
        return builder.toString();
    }

    public static String toStringOf(Object builder) {
        return builder.toString();
    }

    public static String writerToString(Object writer) {
        return writer.toString();
    }

    public static String stringOf(Object value) {
        return String.valueOf(value);
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }

    public static String stringify(Object json) {
        return json.toString();
    }

    public static String toStringValue(Object json) {
        return json.toString();
    }

    public static String uriString(Object uri) {
        return uri.toString();
    }

    public static String uriToString(Object uri) {
        return uri.toString();
    }

    /** The value that the holder holds. */
    public static Object unwrap(Object holder) {
        return ((ObjectSupplier) holder).get();
    }

    /** The decoded characters as a string. */
    public static Object wrap(CharSequence chars) {
        return chars.toString();
    }

    public static String toJsonString(JSONObject json) throws JSONException {
        return json.toString();
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static List toList(Object element) {
        return Collections.singletonList(element);
    }

    /** Puts the value at the index of the array and returns the array as a list. */
    public static List listOf(String value, String[] values, int index) {
        values[index] = value;
        return Arrays.asList(values);
    }

    /** Puts the pair at the index of the array and returns the array as a list. */
    public static List mapOfPairs(Pair pair, Pair[] pairs, int index) {
        pairs[index] = pair;
        return Arrays.asList(pairs);
    }

    /** Moves the buffer to the given position. */
    public static void resetBuffer(Buffer buffer, int position) {
        buffer.position(position);
    }

    // Modifiers.

    /** A modifier that runs the click action when the element is clicked and enabled. */
    public static final class ClickableModifier implements ModifierChain {
        public final Object interactionSource;
        public final Function0 onClick;
        public final boolean enabled;

        public ClickableModifier(Object interactionSource, Function0 onClick, boolean enabled) {
            this.interactionSource = interactionSource;
            this.onClick = onClick;
            this.enabled = enabled;
        }

        /** Runs the click action; false when the element is disabled. */
        public boolean click() {
            if (!this.enabled) {
                return false;
            }
            this.onClick.invoke();
            return true;
        }
    }

    /** The modifier followed by a click handler. */
    public static ModifierChain clickable(ModifierChain modifier, Object interactionSource, Function0 onClick, boolean enabled) {
        return modifier.then(new ClickableModifier(interactionSource, onClick, enabled));
    }

    // New builders for a message about the value.

    public static StringBuilder newBuilder(Object value) {
        return new StringBuilder();
    }

    public static StringBuilder builderFor(Object value) {
        return new StringBuilder();
    }

    public static StringBuilder newBuilderFor(Object value) {
        return new StringBuilder();
    }

    public static StringBuilder newStringBuilder(Object value) {
        return new StringBuilder();
    }

    public static StringBuilder newMessageBuilder(Object value) {
        return new StringBuilder();
    }

    public static StringBuilder buildMessage(Object value) {
        return new StringBuilder();
    }

    /** A builder that starts with the value. */
    public static StringBuilder startBuilder(Object value) {
        return new StringBuilder(String.valueOf(value));
    }

    public static StringBuilder newCheckedBuilder(Object value) {
        nonNullValue(value, "Value");
        return new StringBuilder();
    }

    public static StringBuilder checkNotNullAndNewBuilder(Object value) {
        nonNullValue(value, "Value");
        return new StringBuilder();
    }
}
