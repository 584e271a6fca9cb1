/*
 * Unpacks framed input through a Framing into one reusable direct output buffer, following the
 * same cycle as the packing filter: a buffer with bytes remaining is returned again and the input
 * is left unread, otherwise it is cleared, filled by unpack and flipped. Ordinals 2 and 3 discard
 * the buffer and return null, while 1, 4 and 5 throw FrameException with separate messages.
 */
package app.media;

import com.facebook.wearable.airshield.stream.Framing;

import java.nio.ByteBuffer;

public final class FrameUnpacker implements BufferFilter {
    private static short[] $ = {8411, 8384, 8399, 8396, 8386, 8395, 8334, 8410, 8385, 8334, 8414, 8412, 8385, 8397,
            8395, 8413, 8413, 8334, 8413, 8395, 8397, 8411, 8412, 8395, 8334, 8392, 8412, 8399, 8387, 8395, 8332, 8343,
            8344, 8347, 8341, 8348, 8409, 8333, 8342, 8409, 8344, 8332, 8333, 8337, 8348, 8343, 8333, 8336, 8346, 8344,
            8333, 8348, 8409, 8330, 8348, 8346, 8332, 8331, 8348, 8409, 8351, 8331, 8344, 8340, 8348, 7936, 7963, 7956,
            7959, 7961, 7952, 8021, 7937, 7962, 8021, 7953, 7952, 7958, 7943, 7948, 7941, 7937, 8021, 7942, 7952, 7958,
            7936, 7943, 7952, 8021, 7955, 7943, 7956, 7960, 7952};
    public final Framing framing;
    public final ByteBuffer outputBuffer;

    private static String $(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (($[i + i4] ^ i3) & 65535);
        }
        return new String(cArr);
    }

    public FrameUnpacker(Framing framing2) {
        SharedChecks.requireNonNull(framing2, 1);
        this.framing = framing2;
        // Sized by the same native call used on the packing side, on a fresh Framing built with
        // null.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(Framing._access$outerFrameSizeNative(new Framing(null),
                Integer.MAX_VALUE));
        // A zero limit means the first call unpacks immediately.
        allocateDirect.limit(0);
        this.outputBuffer = allocateDirect;
    }

    @Override
    public ByteBuffer process(ByteBuffer byteBuffer) {
        try {
            ByteBuffer byteBuffer2;
            byteBuffer2 = this.outputBuffer;
            if (!byteBuffer2.hasRemaining()) {
                Framing framing2 = this.framing;
                byteBuffer2.clear();
                // Unlike the packing side, no IllegalArgumentException handler wraps this call;
                // anything unpack throws passes through sneakyThrow unchanged.
                FrameResult unpack = framing2.unpack(byteBuffer, byteBuffer2);
                int i = unpack.ordinal();
                if (i == 0) {
                    byteBuffer2.flip();
                } else if (i == 1) {
                    throw new FrameException(unpack, $(0, 30, 8366), null);
                } else if (i == 2 || i == 3) {
                    // Ordinals 2 and 3 hand the buffer to BufferUtils.discard and return null
                    // instead of a frame.
                    BufferUtils.discard(byteBuffer2);
                    byteBuffer2 = null;
                } else if (i == 4) {
                    throw new FrameException(unpack, $(30, 65, 8441), null);
                } else if (i == 5) {
                    throw new FrameException(unpack, $(65, 95, 8053), null);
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
        // Erasure makes the cast a no-op, so the original throwable propagates.
        throw (T) thrown;
    }
}
