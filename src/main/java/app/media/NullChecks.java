package app.media;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Null checks of arguments, values and results (an int names the argument's position), state
 * checks, the throw for a property that was never set, and equality and one-element lists.
 */
public final class NullChecks {
    private NullChecks() {
    }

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

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static <T> T checkNotNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T notNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T requireNonNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T requireNotNull(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T requireValue(T value) {
        return nonNullValue(value, "Value");
    }

    public static String requireString(Object value) {
        return (String) nonNullValue(value, "String");
    }

    public static <T> T checkNotNullValue(T value) {
        return nonNullValue(value, "Value");
    }

    public static <T> T checkFieldNotNull(T value) {
        return nonNullValue(value, "Field");
    }

    public static <T> T checkExpressionNotNull(T value) {
        return nonNullValue(value, "Expression");
    }

    public static <T> T checkNotNullExpression(T value) {
        return nonNullValue(value, "Expression");
    }

    public static <T> T checkResultNotNull(T value) {
        return nonNullValue(value, "Result");
    }

    public static <T> T checkNotNullWithMessage(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static <T> T checkNotNullArgument(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkNotNullParameter(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkParameter(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static <T> T checkParameterNotNull(T value, int index) {
        return nonNullArgument(value, index);
    }

    public static void checkBothNotNull(Object first, Object second) {
        nonNullArgument(first, 0);
        nonNullArgument(second, 1);
    }

    public static void checkParameters(Object first, Object second) {
        nonNullArgument(first, 0);
        nonNullArgument(second, 1);
    }

    /** Checks both; true once they have passed. */
    public static boolean checkNotNullParameters(Object first, Object second) {
        nonNullArgument(first, 0);
        nonNullArgument(second, 1);
        return true;
    }

    /** Checks both and hands back the given value, which the caller goes on to use. */
    public static int checkParametersNotNull(Object first, Object second, int value) {
        nonNullArgument(first, 0);
        nonNullArgument(second, 1);
        return value;
    }

    public static void checkPair(Object first, int index, Object second) {
        nonNullArgument(first, index);
        nonNullArgument(second, index + 1);
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** Throws the given exception, or one with the message when there is none. */
    public static void failWith(RuntimeException exception, String message) {
        if (exception != null) {
            throw exception;
        }
        throw new UnsupportedOperationException(message);
    }

    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("Property " + propertyName + " has not been initialized");
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
