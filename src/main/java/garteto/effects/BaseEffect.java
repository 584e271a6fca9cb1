package garteto.effects;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

import garteto.log.Cache;

/**
 * An image-pipeline postprocessor (Fresco's BasePostprocessor): the pipeline's cache key comes from
 * getCache and its processing step runs transform on the copied bitmap.
 */
public abstract class BaseEffect extends BasePostprocessor {

    public abstract Cache getCache();

    public abstract void transform(Bitmap dest, Bitmap source);

    @Override
    public com.facebook.cache.common.CacheKey getPostprocessorCacheKey() {
        return getCache();
    }

    @Override
    public void process(Bitmap dest, Bitmap source) {
        transform(dest, source);
    }
}
