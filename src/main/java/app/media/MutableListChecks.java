package app.media;

import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Kotlin type checks on a value: whether it is a mutable list, and the value as one.
 */
public final class MutableListChecks {
    private MutableListChecks() {
    }

    public static boolean isMutableList(Object value) {
        return TypeIntrinsics.isMutableList(value);
    }

    public static List asMutableList(Object value) {
        return TypeIntrinsics.asMutableList(value);
    }
}
