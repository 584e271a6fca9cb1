package com.facebook.imageformat;

/**
 * The image decoder's rethrow helper, which the shrinker merged into this class.
 */
public final class e_2 {
    private e_2() {
    }

    // Rethrows the throwable: unchecked ones as they are, checked ones wrapped in a RuntimeException.
    public static void u(Throwable throwable) {
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
        if (throwable instanceof Error) {
            throw (Error) throwable;
        }
        throw new RuntimeException(throwable);
    }
}
