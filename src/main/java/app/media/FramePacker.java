/*
 * Packs input through a Framing into one reusable direct output buffer and returns that buffer as
 * a filter stage. While the buffer still has bytes remaining, process returns it again and ignores
 * the new input, so callers must drain it first; otherwise it clears the buffer, packs into it and
 * flips it. Result ordinal 0 yields the buffer, 2 and 3 yield null, and every other result throws.
 */
package app.media;

import com.facebook.wearable.airshield.stream.Framing;

import java.nio.ByteBuffer;

public final class FramePacker implements BufferFilter {
    private static short[] $ = {6228, 6242, 6244, 6258, 6261, 6242, 6219, 6254, 6249, 6252, 6216, 6258, 6259, 6263,
            6258, 6259, 6227, 6261, 6246, 6249, 6260, 6241, 6248, 6261, 6250, 6242, 6261, 4976, 4971, 4964, 4967, 4969,
            4960, 4901, 4977, 4970, 4901, 4981, 4983, 4970, 4966, 4960, 4982, 4982, 4901, 4961, 4964, 4977, 4964, 6233,
            6210, 6221, 6222, 6208, 6217, 6156, 6232, 6211, 6156, 6217, 6210, 6223, 6238, 6229, 6236, 6232, 6156, 6239,
            6217, 6223, 6233, 6238, 6217, 6156, 6218, 6238, 6221, 6209, 6217, 2523, 2556, 2545, 2557, 2559, 2530, 2558,
            2551, 2534, 2551, 2482, 2557, 2528, 2482, 2523, 2556, 2532, 2547, 2558, 2555, 2550, 2482, 2548, 2528, 2547,
            2559, 2551, 2482, 2533, 2554, 2555, 2558, 2551, 2482, 2533, 2528, 2555, 2534, 2555, 2556, 2549, 2494, 2482,
            2529, 2554, 2557, 2535, 2558, 2550, 2482, 2556, 2557, 2534, 2482, 2554, 2547, 2530, 2530, 2551, 2556, 2483,
            8306, 8265, 8262, 8261, 8267, 8258, 8199, 8275, 8264, 8199, 8279, 8262, 8260, 8268, 8199, 8257, 8277, 8262,
            8266, 8258, 785, 779, 778, 862, 785, 792, 862, 796, 785, 779, 784, 794, 781, 862, 795, 774, 797, 795, 782,
            778, 791, 785, 784, 850, 862, 779, 784, 799, 796, 786, 795, 862, 778, 785, 862, 795, 784, 797, 780, 775,
            782, 778};
    public final Framing framing;
    public final ByteBuffer outputBuffer;

    /**
     * Builds a string from the table entries at indices i up to but not including i2, XOR-ing each
     * with i3 and keeping the low 16 bits, so $(0, 27, k) yields 27 characters.
     */
    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (($[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }

    public FramePacker(Framing framing2) {
        SharedChecks.requireNonNull(framing2, 1);
        this.framing = framing2;
        // Capacity comes from the native outer-frame size asked for Integer.MAX_VALUE on a fresh
        // Framing built with null, not on the framing passed in.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(Framing._access$outerFrameSizeNative(new Framing(null),
                Integer.MAX_VALUE));
        // A zero limit leaves nothing remaining, so the first process call goes straight to
        // packing.
        allocateDirect.limit(0);
        this.outputBuffer = allocateDirect;
    }

    @Override
    public ByteBuffer process(ByteBuffer byteBuffer) {
        try {
            String tag = $(0, 27, 6151);
            ByteBuffer byteBuffer2 = this.outputBuffer;
            // Bytes left from the previous call are returned again without reading the new input.
            if (!byteBuffer2.hasRemaining()) {
                FrameResult pack;
                try {
                    Framing framing2 = this.framing;
                    byteBuffer2.clear();
                    pack = framing2.pack(byteBuffer, byteBuffer2);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from pack is logged and rethrown as a
                    // FrameException carrying the ERROR result.
                    MediaLogger.error(tag, $(140, 160, 8231), e);
                    throw new FrameException(FrameResult.ERROR, $(160, 202, 894), e);
                }
                // Branches follow FrameResult declaration order, so reordering that enum changes
                // which case runs.
                int i = pack.ordinal();
                if (i == 0) {
                    // Flip turns the write position into the limit and rewinds to 0, so the caller
                    // reads what pack wrote.
                    byteBuffer2.flip();
                } else if (i == 1) {
                    throw new FrameException(pack, $(27, 49, 4869), null);
                } else if (i == 2 || i == 3) {
                    // Ordinals 2 and 3 log and return null instead of a buffer, leaving the output
                    // buffer with nothing remaining.
                    byteBuffer2.limit(0);
                    MediaLogger.info(tag, $(79, 140, 2450));
                    return null;
                } else if (i == 4 || i == 5) {
                    throw new FrameException(pack, $(49, 79, 6188), null);
                } else {
                    throw Errors.unexpectedBranch();
                }
            }
            return byteBuffer2;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown; the return type
        // only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
