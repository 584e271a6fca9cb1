/*
 * Registers files with an AssetManager one at a time, by invoking a method named by a decoded
 * string on that manager.
 */
package garteto.cache;

import android.content.Context;
import android.content.res.AssetManager;

import com.facebook.appevents.s;

import java.io.File;
import java.util.HashSet;

import garteto.util.BooleanUtils;

public final class AssetLoader {

    private static short[] encoded = {
            7058, 7063, 7063, 7090, 7040, 7040, 7062, 7047, 7075, 7058, 7047, 7067,
            9585, 9588, 9588, 9553, 9571, 9571, 9589, 9572, 9536, 9585, 9572, 9592, 9520, 9587,
            9599, 9597, 9568, 9596, 9589, 9572, 9589, 9588, 9520, 9575, 9593, 9572, 9592, 9520,
            611, 576, 604, 601, 580, 627, 607, 605, 576, 593, 580,
    };

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }

        return new String(chars);
    }

    /** Passes the file's path to the asset manager through reflection and returns the integer result. */
    public static final int registerFile(AssetManager assetManager, File srcFile) {
        final String srcPath = srcFile.getPath();
        // The Integer result is unboxed and passed to s.y together with two decoded strings, and
        // then it is returned.
        final int cookie = (Integer) BooleanUtils.invokeMethod(
                assetManager,
                decode(0, 12, 7155),
                Integer.class,
                String.class,
                srcPath
        );

        s.y(
                cookie,
                decode(12, 40, 9488),
                decode(40, 51, 560)
        );

        return cookie;
    }

    /**
     * Synchronized on this instance, so concurrent calls do not interleave their registrations;
     * files go in HashSet iteration order, which is unspecified, and each returned value is
     * discarded.
     */
    public synchronized void registerAssets(Context ctx, HashSet<File> assets) {
        AssetManager assetManager = ctx.getAssets();
        for (File assetPath : assets) {
            registerFile(assetManager, assetPath);
        }
    }
}
