package app.media;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Makes Kotlin's Lazy holders. The mode is one of the SharedConstants lazy modes, numbered as Kotlin's
 * LazyThreadSafetyMode from 1: 1 creates the value under a lock (the default), 2 lets racing
 * threads create it and keeps the first, 3 takes no lock.
 */
public final class LazyFactory {
    private LazyFactory() {
    }

    static LazyThreadSafetyMode modeOf(Integer mode) {
        LazyThreadSafetyMode[] modes = LazyThreadSafetyMode.values();
        int index = mode == null ? 0 : mode - 1;
        return index >= 0 && index < modes.length ? modes[index] : LazyThreadSafetyMode.SYNCHRONIZED;
    }

    public static Lazy create(Integer mode, Function0 initializer) {
        return LazyKt.lazy(modeOf(mode), initializer);
    }

    public static Lazy lazy(Integer mode, Function0 initializer) {
        return create(mode, initializer);
    }

    public static Lazy lazyOf(Integer mode, Function0 initializer) {
        return create(mode, initializer);
    }

    /** A holder that creates its value under a lock. */
    public static Lazy of(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }
}
