package app.media;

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
}
