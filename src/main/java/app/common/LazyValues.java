package app.common;

import kotlin.jvm.functions.Function0;

/**
 * Makes lazily initialized values.
 */
public final class LazyValues {
    private LazyValues() {}

    public static <T> LazyValue<T> of(Function0<? extends T> initializer) {
        return new LazyValue<>(initializer);
    }
}
