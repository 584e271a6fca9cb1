/*
 * Holds the cache configuration, codec factory, options and renderer factory that the encoders and
 * sessions it creates share. Each createEncoder call returns a new CodecEncoder, which reads these
 * fields back during configure.
 */
package app.media;

import java.util.AbstractMap;

public class DefaultEncoderFactory implements EncoderFactory2 {
    // Encoded string constants, read through decode()
    private static short[] encoded = {9918, 9866, 9881, 9877, 9885, 9898, 9885, 9878, 9884, 9885, 9866, 9944, 9867, 9872,
            9879, 9869, 9876, 9884, 9944, 9872, 9881, 9870, 9885, 9944, 9877, 9885, 9884, 9873, 9881, 9944, 9887, 9866,
            9881, 9864, 9872, 9944, 9867, 9869, 9864, 9864, 9879, 9866, 9868, 9944, 9886, 9879, 9866, 9944, 9909, 9885,
            9884, 9873, 9881, 9915, 9879, 9877, 9864, 9879, 9867, 9873, 9868, 9873, 9879, 9878};
    public final CacheConfig capabilities;
    public final MediaCodecFactory codecFactory;
    public final EncoderOptions2 policy;
    public BackendHolder rendererFactory;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public DefaultEncoderFactory(CacheConfig cacheConfig, MediaCodecFactory codecFactory, EncoderOptions2 options) {
        this.codecFactory = codecFactory;
        this.policy = options;
        this.capabilities = cacheConfig;
        // The renderer factory starts as a new BackendHolder and, unlike the other fields, is not
        // final.
        this.rendererFactory = new BackendHolder(0);
        FeatureKey featureKey = FeatureKey.CACHE;
        if (cacheConfig != null) {
            AbstractMap map = cacheConfig.get(featureKey);
            // Rejects a configuration with more than one CACHE entry unless the options allow
            // several; options is consulted only in that case, so a configuration with one entry
            // or none never reads it.
            if (map != null && map.size() > 1 && !options.allowsMultiple()) {
                Throwable cause = new Throwable();
                String message = decode(0, 64, 9976);
                throw new IllegalArgumentException(message, cause);
            }
        }
    }

    @Override
    public Encoder createEncoder() {
        // Each encoder keeps a reference to this factory and reads capabilities, policy and
        // rendererFactory from it when configured.
        return new CodecEncoder(this);
    }

    @Override
    public CodecStage createSession() {
        return new MediaCodecWrapper(this);
    }
}
