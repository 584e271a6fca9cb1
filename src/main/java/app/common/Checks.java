package app.common;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that Kotlin code makes at run time, for the app.common classes.
 */
public final class Checks {
    private Checks() {}

    /** Throws NullPointerException naming the parameter when a non-null parameter is null. */
    public static void checkParameter(Object value, String parameterName) {
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    /** Throws NullPointerException naming the expression when a platform value is null. */
    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
