package app.media;

/**
 * Kept by AnimatedFactoryProvider (its bitmapPool field); no compiled file sets it or asks it for anything.
 */
public class PoolProvider {
}
