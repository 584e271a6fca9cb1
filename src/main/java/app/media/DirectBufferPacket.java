package app.media;

import X.GBk;

import com.facebook.wearable.datax.LocalChannel;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class DirectBufferPacket {
    public ByteBuffer buffer;
    public final int channelId;
    private static short[] encodedChars = {2706, 2729, 2724, 2741, 2723, 2800, 2738, 2725, 2742, 2742, 2741, 2722, 2800, 2749,
            2725, 2723, 2724, 2800, 2738, 2741, 2800, 2740, 2745, 2722, 2741, 2739, 2724};

    private static String decryptString(int i, int i2, int i3) {
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encodedChars[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    /**
     * Only direct buffers are accepted, and a heap buffer throws. The buffer is kept with its
     * position and limit as given.
     */
    public DirectBufferPacket(int i, ByteBuffer byteBuffer) {
        this.channelId = i;
        if (byteBuffer.isDirect()) {
            this.buffer = byteBuffer;
            return;
        }
        throw StringBuilders.invalidArgument(decryptString(0, 27, 2768));
    }

    public DirectBufferPacket(int i, byte... bArr) {
        this(i, toDirectBuffer(bArr));
    }

    /**
     * flip leaves position 0 and limit equal to the array length, ready to read. A null array is
     * checked before allocation.
     */
    private static ByteBuffer toDirectBuffer(byte[] bArr) {
        SharedChecks.checkParameterNotNull(bArr, 2);
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(bArr.length);
        allocateDirect.put(bArr);
        allocateDirect.flip();
        return allocateDirect;
    }

    public static void sendPayload(LocalChannel localChannel, HandshakeBuilderInstance builder, int i) {
        byte[] bytes = ((GBk) builder.buildMessage()).A0J();
        // The message bytes are copied before sending, and toDirectBuffer copies them again.
        byte[] copy = Arrays.copyOf(bytes, bytes.length);
        localChannel.send(new DirectBufferPacket(i, copy));
    }
}
