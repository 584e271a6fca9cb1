package app.media;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Makes lazily made values; the mode is one of LazyFactory's.
 */
public final class Lazies {
    private Lazies() {
    }

    public static Lazy create(Integer mode, Function0 initializer) {
        return LazyFactory.create(mode, initializer);
    }

    /** A value made under a lock (the default mode). */
    public static Lazy create(Function0 initializer) {
        return LazyFactory.create(null, initializer);
    }
}
