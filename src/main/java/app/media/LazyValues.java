package app.media;

import kotlin.jvm.functions.Function0;

/**
 * Lazily made values: the initializer runs on the first read.
 */
public final class LazyValues {
    private LazyValues() {
    }

    public static LazyValue2 create(Function0 initializer) {
        return LazyFactory.of(initializer);
    }
}
