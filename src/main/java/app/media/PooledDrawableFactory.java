package app.media;

/**
 * The drawable factory that takes its bitmaps from a bitmap pool and hands them out through the reference factory.
 */
public class PooledDrawableFactory implements DrawableFactory {
    public final FrameLogger referenceFactory;
    public final BitmapPool bitmapPool;

    public PooledDrawableFactory(FrameLogger referenceFactory, BitmapPool bitmapPool) {
        this.referenceFactory = referenceFactory;
        this.bitmapPool = bitmapPool;
    }
}
