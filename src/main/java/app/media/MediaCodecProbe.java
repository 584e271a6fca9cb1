/*
 * Probes which of four media codec types the device can open as encoders and as decoders, and
 * records the results in EncoderSettings. Each probe creates a codec by type and releases it at
 * once. Only the types whose creation succeeds add their label to a separator-joined string.
 * fillEncoderSettings also sets the encoder mode from CodecProbeState and the profile from a
 * snapshot of the clock field.
 */
package app.media;

import android.media.MediaCodec;
import android.util.Pair;

import java.util.Iterator;
import java.util.List;

public final class MediaCodecProbe implements EncoderSetup {
    /**
     * Created once per instance; only its snapshot is read, each time fillEncoderSettings runs.
     */
    public final CacheContext clock = StringBuilderUtil.create();

    /**
     * Each pair holds a codec type in first and the label to output in second. The encoder flag
     * selects createEncoderByType or createDecoderByType.
     */
    public static final String joinSupportedCodecs(List list, boolean encoder) {
        StringBuilder sb = StringBuilders.newBuilder();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Pair nextElement = ArrayAppender.nextElement(it);
            Object obj = nextElement.first;
            SharedChecks.requireNotNull(obj);
            boolean supported = false;
            String str = (String) obj;
            if (encoder) {
                SharedChecks.checkParameter(str, 0);
                // Any throwable from creation, such as one for an unsupported type, just leaves
                // that pair out of the result.
                try {
                    MediaCodec createEncoderByType = MediaCodec.createEncoderByType(str);
                    SharedChecks.checkNotNull(createEncoderByType);
                    // The codec is released right after creation, because only whether it can be
                    // created matters here.
                    createEncoderByType.release();
                    supported = true;
                } catch (Throwable unused) {
                }
            } else {
                SharedChecks.checkParameter(str, 0);
                try {
                    MediaCodec createDecoderByType = MediaCodec.createDecoderByType(str);
                    SharedChecks.checkNotNull(createDecoderByType);
                    createDecoderByType.release();
                    supported = true;
                } catch (Throwable unused2) {
                }
            }
            if (supported) {
                // A separator goes before every label except the first. With pairs a, b, c where
                // only a and c are supported, the result is a, separator, c; with none supported
                // the builder stays empty.
                if (sb.length() > 0) {
                    ArgBoolWriter.appendSeparator(sb);
                }
                sb.append((String) nextElement.second);
            }
        }
        return SharedChecks.toStringOf(sb);
    }

    @Override // X.EncoderSetup
    public void fillEncoderSettings(EncoderSettings pluginEncoderSettings) {
        SharedChecks.checkParameter(pluginEncoderSettings, 0);
        // Only three of the four slots are filled, and mapOfPairs is given the count 3; the fourth
        // pair is passed separately.
        Pair[] encoderPairs = new Pair[4];
        String firstType = decodeString(0, 10, 3223);
        String firstName = decodeString(10, 13, 5290);
        encoderPairs[0] = Exceptions.pairOf(firstType, firstName);
        String secondType = decodeString(13, 22, 5219);
        String secondName = decodeString(22, 25, 2209);
        encoderPairs[1] = Exceptions.pairOf(secondType, secondName);
        String thirdType = decodeString(25, 35, 3485);
        String thirdName = decodeString(35, 39, 7128);
        encoderPairs[2] = Exceptions.pairOf(thirdType, thirdName);
        String lastType = decodeString(39, 58, 7145);
        String lastName = decodeString(58, 61, 7797);
        pluginEncoderSettings.encoders = joinSupportedCodecs(SharedChecks.mapOfPairs(Exceptions.pairOf(lastType, lastName), encoderPairs, 3), true);
        // The decoder list is built from the same four pairs, probed with encoder set to false.
        Pair[] decoderPairs = new Pair[4];
        decoderPairs[0] = Exceptions.pairOf(firstType, firstName);
        decoderPairs[1] = Exceptions.pairOf(secondType, secondName);
        decoderPairs[2] = Exceptions.pairOf(thirdType, thirdName);
        pluginEncoderSettings.decoders = joinSupportedCodecs(SharedChecks.mapOfPairs(Exceptions.pairOf(lastType, lastName), decoderPairs, 3), false);
        int state = CodecProbeState.STATE.current();
        // State 1 maps to mode 0, state 2 to mode 2, and every other state to mode 3.
        pluginEncoderSettings.encoderMode = Integer.valueOf(state != 1 ? state != 2 ? 3 : 2 : 0);
        pluginEncoderSettings.profile = this.clock.snapshot();
    }

    private static short[] encodedChars = {3297, 3326, 3315, 3314, 3320, 3256, 3318, 3297, 3239, 3238, 5323, 5340, 5275, 5141, 5130, 5127, 5126, 5132, 5196, 5122, 5141, 5120, 2240, 2263, 2242, 3563, 3572, 3577, 3576, 3570, 3506, 3573, 3576, 3563, 3582, 7088, 7101, 7086, 7099, 7071, 7040, 7053, 7052, 7046, 7110, 7057, 7108, 7071, 7047, 7053, 7111, 7046, 7047, 7131, 7111, 7071, 7065, 7120, 7683, 7685, 7756};

    /**
     * Decodes encodedChars from i up to i1, XORing each element with i2. The call (0, 10, 3223)
     * gives a 10-character type string.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (encodedChars[i + i3] ^ i2);
        }
        return new String(cs);
    }
}
