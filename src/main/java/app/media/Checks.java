package app.media;

import java.util.Locale;

/**
 * Argument, state and null checks. A failed null check throws NullPointerException, a failed
 * argument check IllegalArgumentException and a failed state check IllegalStateException.
 */
public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** An argument that must not be null. */
    public static void checkNotNullArgument(Object value) {
        checkNotNull(value);
    }

    public static void notNull(Object value) {
        checkNotNull(value);
    }

    /** A value that must not be null, as checkNotNull. */
    public static void validate(Object value) {
        checkNotNull(value);
    }

    /** The value of an expression that must not be null. */
    public static void checkNotNullExpression(Object value) {
        if (value == null) {
            throw new NullPointerException("Expression must not be null");
        }
    }

    /** The argument at the given position must not be null. */
    public static void checkParameter(Object value, int index) {
        if (value == null) {
            throw new NullPointerException("Parameter " + index + " must not be null");
        }
    }

    public static void checkParameterNotNull(Object value, int index) {
        checkParameter(value, index);
    }

    public static void checkParamNotNull(Object value, int index) {
        checkParameter(value, index);
    }

    public static void checkArgNotNull(Object value, int index) {
        checkParameter(value, index);
    }

    /** Neither argument may be null. */
    public static void checkArgsNotNull(Object first, Object second) {
        checkParameter(first, 0);
        checkParameter(second, 1);
    }

    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** A path taken from a URI must be there. */
    public static void checkPath(String path) {
        if (path == null) {
            throw new NullPointerException("Path must not be null");
        }
    }

    /** A method's result must not be null. */
    public static void checkResult(Object result) {
        if (result == null) {
            throw new NullPointerException("Method result must not be null");
        }
    }

    public static void checkArgument(boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean valid, String message) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Fails with the message formatted from the template and its arguments. */
    public static void checkArgument(String template, Object[] args, boolean valid) {
        if (!valid) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, template, args));
        }
    }

    public static void require(boolean valid, String message) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }

    public static void verify(boolean valid, String message) {
        if (!valid) {
            throw new IllegalStateException(message);
        }
    }

    /** The value of a lazy provider, computed on first use. */
    public static Object resolve(Object provider) {
        return ((kotlin.Lazy) provider).getValue();
    }

    /** Fails for a lateinit property that was read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void checkNotNullWithMessage(Object value, String message) {
        requireNonNull(value, message);
    }

    /** Whether the char at index is a low surrogate that pairs with high. */
    public static boolean hasLowSurrogateAt(CharSequence text, char high, int index) {
        return Character.isSurrogatePair(high, text.charAt(index));
    }

    /** Non-zero when a four-byte UTF-8 lead and its second byte give a code point past U+10FFFF or an overlong form. */
    public static int fourByteLeadError(int lead, byte second) {
        return ((lead << 28) + (second + 0x70)) >> 30;
    }

    public static ArrayIndexOutOfBoundsException outOfBounds(String format, Object[] args) {
        return new ArrayIndexOutOfBoundsException(String.format(format, args));
    }

    public static void checkState(boolean condition) {
        StateChecks.checkState(condition);
    }
}
