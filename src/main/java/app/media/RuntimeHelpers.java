package app.media;

/**
 * Shared helpers of the media code: new builders and argument arrays, parameter checks, builder
 * endings and exceptions.
 */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    public static StringBuilder newBuilder(Object text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static Object[] newArrayOfTwo() {
        return new Object[2];
    }

    /** Throws when the parameter at the given position is null. */
    public static void checkParameter(Object value, int position) {
        if (value == null) {
            throw new NullPointerException("Parameter " + position + " must not be null");
        }
    }

    /** Throws for a late-initialized property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static IllegalArgumentException unexpectedValue() {
        return new IllegalArgumentException();
    }

    public static IllegalStateException newException(String message) {
        return new IllegalStateException(message);
    }

    public static FailedCall createFailure(Throwable exception) {
        return new FailedCall(exception);
    }

    public static Boolean boxedTrue() {
        return Boolean.TRUE;
    }

    public static String appendNumber(Object label, StringBuilder builder, int value) {
        return builder.append(label).append(value).toString();
    }

    public static String appendText(Object text, StringBuilder builder) {
        return builder.append(text).toString();
    }

    public static String appendObject(Object value, Object label, StringBuilder builder) {
        return builder.append(label).append(value).toString();
    }
}
