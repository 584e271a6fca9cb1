/*
 * Supplies PlatformMuxer instances for plain MP4 output and refuses requests for fragmented
 * output.
 */
package app.media;

public final class DefaultMuxerFactory implements MuxerFactory {
    private static short[] $ = {2753, 2813, 2800, 2789, 2807, 2814, 2787, 2812, 2771, 2800, 2786, 2804, 2805, 2770,
            2814, 2805, 2804, 2802, 2780, 2788, 2793, 2804, 2787, 2737, 2802, 2800, 2815, 2815, 2814, 2789, 2737, 2803,
            2804, 2737, 2788, 2786, 2804, 2805, 2737, 2789, 2814, 2737, 2785, 2787, 2814, 2805, 2788, 2802, 2804, 2737,
            2807, 2787, 2800, 2806, 2780, 2785, 2725};

    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public DefaultMuxerFactory() {
    }

    public DefaultMuxerFactory(int ignored) {
    }

    @Override
    public boolean isFallbackEnabled() {
        return false;
    }

    @Override
    public Muxer createMuxer(MuxerOptions options) {
        // Fragmented options fail this state check; all other option fields are ignored, and each
        // call returns a new muxer.
        MediaChecks.checkState(!options.fragmented, $(0, 57, 2705));
        return new PlatformMuxer(0);
    }

    @Override
    public boolean supportsFragmentedMp4() {
        // This factory writes plain MP4 only, on every API level.
        return false;
    }
}
