package app.media;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/** Loads a Lottie animation through Lottie's composition factory: from an asset, a JSON stream or a zip stream. */
public final class AnimationLoader {
    private AnimationLoader() {
    }

    /** The animation in the app's asset of that file name, cached under the key. */
    public static LoadResult load(Context context, String fileName, String cacheKey) {
        return resultOf(LottieCompositionFactory.fromAssetSync(context, fileName, cacheKey));
    }

    /** The animation that the JSON stream holds, cached under the key (not cached for a null key). */
    public static LoadResult fromStream(InputStream stream, String cacheKey) {
        return resultOf(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }

    /** The animation that the zip stream holds; the context is not needed to read it. */
    public static LoadResult fromZipStream(Context context, String cacheKey, ZipInputStream stream) {
        return resultOf(LottieCompositionFactory.fromZipStreamSync(stream, cacheKey));
    }

    private static LoadResult resultOf(LottieResult result) {
        return result.getException() != null ? new LoadResult(result.getException()) : new LoadResult(result.getValue());
    }
}
