package app.media;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Lazily made values: the initializer runs on the first read.
 */
public final class LazyValues {
    private LazyValues() {
    }

    public static Lazy create(Function0 initializer) {
        return LazyFactory.of(initializer);
    }
}
