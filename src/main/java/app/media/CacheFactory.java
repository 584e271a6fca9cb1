/*
 * Builds a CacheConfig from one shared EffectRegistry that holds two registrations: a
 * TrackType.FILE rule and a TrackType.MEMORY rule. Each rule gets its own FileSource2 over the
 * same cacheDir, with extras cleared and factor 1.0. Each rule is registered before the registry
 * is wrapped.
 */
package app.media;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

public abstract class CacheFactory {
    // XOR-decodes a slice of encodedStrings with the given key.
    private static String decodeString(int off, int endIndex, int key) {
        char[] chars = new char[endIndex - off];
        for (int i = 0; i < endIndex - off; i++) {
            chars[i] = (char) (encodedStrings[off + i] ^ key);
        }
        return new String(chars);
    }
    private static short[] encodedStrings = {-5394, -5406, -5398, -5395};
    public static final CacheConfig createCache(Context context, File cacheDir) {
        context.getResources().getDisplayMetrics();
        EffectRegistry builder = new EffectRegistry();
        // Decoded once and given to both rules, so the FILE and MEMORY rules carry the same
        // suffix.
        String cacheTypeSuffix = decodeString(0, 4, -5501);
        FileSource2 fileSource = new FileSource2(cacheDir);
        fileSource.extras = null;
        // TimeUnit.SECONDS.toMicros(0) is 0 microseconds, so the rule is built with a zero
        // duration.
        CacheRule fileRule = new CacheRule(TrackType.FILE, cacheTypeSuffix, TimeUnit.SECONDS.toMicros(0));
        fileRule.setFactor(1.0F);
        EffectRegistries.register(builder, fileRule, fileSource);
        // A separate source object is built rather than reusing fileSource, so each registration
        // owns its own source, even though both read the same directory.
        FileSource2 memorySource = new FileSource2(cacheDir);
        memorySource.extras = null;
        CacheRule memoryRule = new CacheRule(TrackType.MEMORY, cacheTypeSuffix, TimeUnit.SECONDS.toMicros(0));
        memoryRule.setFactor(1.0F);
        EffectRegistries.register(builder, memoryRule, memorySource);
        return new CacheConfig(builder);
    }
}
