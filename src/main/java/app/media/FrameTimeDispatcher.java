/*
 * Handles a frame-time callback by routing on the sink's kind: a non-zero kind posts a call to the
 * player host's owner, and kind zero reports a timed event to a frame source provider. The sink
 * must be a FrameSinkDelegate, or the cast fails.
 */
package app.media;

public class FrameTimeDispatcher implements FrameCallback2 {
    private static short[] encoded = {270, 296, 303, 315, 316, 318, 312, 269, 308, 301, 312, 273, 308, 302, 297, 312, 307,
            312, 303, 6007, 5976, 5955, 5954, 5957, 5905, 5959, 5976, 5973, 5972, 5982, 5905, 5975, 5955, 5968, 5980,
            5972, 5905, 5973, 5955, 5968, 5958, 5983, 5905, 5957, 5982, 5905, 6002, 5982, 5973, 5972, 5970, 3710, 3702,
            3703, 3706, 3698, 3660, 3681, 3702, 3696, 3708, 3681, 3703, 3702, 3681, 1388, 1347, 1366, 1355, 1364, 1351,
            1396, 1355, 1350, 1351, 1357, 1377, 1347, 1362, 1366, 1367, 1360, 1351, 1377, 1357, 1356, 1366, 1360, 1357,
            1358, 1358, 1351, 1360, 1387, 1359, 1362, 1358, 9988, 9991, 9999, 10042, 9997, 9995, 9991, 10010, 9996,
            9985, 9990, 9999, 10042, 9997, 9990, 9996, 9997, 10010, 9997, 9996, 10044, 9991, 10043, 10013, 10010, 9998,
            9993, 9995, 9997, 10056, 10041, 10040, 10020, 10056, 10042, 10029, 10027, 10023, 10042, 10028, 10017, 10022,
            10031, 7959, 7936, 7942, 7946, 7959, 7937, 7948, 7947, 7938, 7994, 7959, 7936, 7947, 7937, 7936, 7959, 7936,
            7937, 7994, 7939, 7948, 7959, 7958, 7953, 7994, 7939, 7959, 7940, 7944, 7936, 7994, 7953, 7946, 7994, 7958,
            7952, 7959, 7939, 7940, 7942, 7936};

    public final VideoSurfaceRenderer renderer;
    public final FrameSink frameSink;

    /**
     * Builds text from encoded[start, end), XORing each value with key.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    public FrameTimeDispatcher(FrameSink frameSink, VideoSurfaceRenderer videoSurfaceRenderer) {
        this.renderer = videoSurfaceRenderer;
        this.frameSink = frameSink;
    }

    @Override
    public void onFrameTime(long j) {
        FrameSinkDelegate sink = (FrameSinkDelegate) this.frameSink;
        // Non-zero kind: the target is a PlayerHost, and a TargetCallRunnable with code 2 is
        // posted to its owner instead of reporting anything.
        if (sink.kind != 0) {
            MediaLogger.info(decode(0, 19, 349), decode(19, 51, 5937));
            PlayerHost playerHost = (PlayerHost) sink.target;
            TargetCallRunnable.post(playerHost.owner, playerHost, 2);
            return;
        }
        FrameSourceProvider provider = (FrameSourceProvider) sink.target;
        // Kind zero: the target is a FrameSourceProvider, and the reported time is read from the
        // sink, not taken from the callback argument.
        long elapsed = ExceptionFactory2.readTimestamp(sink);
        String str3 = decode(51, 65, 3603);
        String str5 = decode(65, 97, 1314);
        // Rejects a null provider before logging or reporting.
        SharedChecks.checkNotNullParameter(provider, 0);
        MediaLogger.info(str5, decode(97, 140, 10088));
        provider.reportEvent(decode(140, 181, 8037), str5, str3, null, elapsed);
    }
}
