package app.media;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;

/**
 * The animated image factory shared by every AnimatedFactoryProvider: set once one has been created.
 */
public final class AnimatedFactoryHolder {
    public static boolean loaded;
    public static AnimatedFactoryV2Impl instance;

    private AnimatedFactoryHolder() {
    }
}
