/*
 * Reads a gain factor from volume effects attached either to a payload or to the audio track of a
 * CacheConfig. Both methods start from a gain of 1.0 and scan their effect list, overwriting the
 * gain for each VolumeMediaEffect found. The last such effect therefore decides, and with none the
 * gain stays 1.0.
 */
package app.media;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

import java.util.List;

public abstract class VolumeEffects {
    private static short[] encodedStrings = {-4585, -4596, -4587, -4587, -4519, -4582, -4584, -4585, -4585, -4586, -4595, -4519,
            -4581, -4580, -4519, -4582, -4584, -4598, -4595, -4519, -4595, -4586, -4519, -4585, -4586, -4585, -4524,
            -4585, -4596, -4587, -4587, -4519, -4595, -4608, -4599, -4580, -4519, -4582, -4586, -4588, -4521, -4577,
            -4584, -4582, -4580, -4581, -4586, -4586, -4590, -4521, -4593, -4592, -4579, -4580, -4586, -4587, -4592,
            -4595, -4580, -4521, -4595, -4597, -4584, -4585, -4598, -4582, -4586, -4579, -4580, -4597, -4521, -4581,
            -4584, -4598, -4580, -4521, -4582, -4586, -4588, -4599, -4586, -4598, -4592, -4595, -4592, -4586, -4585,
            -4521, -4580, -4577, -4577, -4580, -4582, -4595, -4598, -4521, -4584, -4596, -4579, -4592, -4586, -4521,
            -4561, -4586, -4587, -4596, -4588, -4580, -4548, -4577, -4577, -4580, -4582, -4595};

    // XOR-decodes the slice [i, i2) of encodedStrings with the key i3
    private static String decodeString(int i, int i2, int i3) {
        char[] chars = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            chars[i4] = (char) (encodedStrings[i + i4] ^ i3);
        }
        return new String(chars);
    }

    /**
     * The chosen gain is multiplied by f and widened to double. Example: a last effect gain of 0.5
     * and f = 0.8 give about 0.4.
     */
    public static final double applyVolumeEffects(SerializedPayload serializedPayload, float f) {
        // The last volume effect wins
        float gain = 1.0f;
        // Each extras element must be non-null and an EffectEntry; effects of other types leave
        // the gain unchanged.
        for (Object o : serializedPayload.extras) {
            SharedChecks.checkNotNull(o);
            MediaEffect mediaEffect = ((EffectEntry) o).effect;
            if (mediaEffect instanceof VolumeMediaEffect) {
                gain = ((VolumeMediaEffect) mediaEffect).gain;
            }
        }
        return gain * f;
    }

    public static final float getVolumeEffect(CacheConfig cacheConfig) {
        List list = ExceptionFactory2.listFor(TrackType.AUDIO, cacheConfig.effectsByType);
        float f = 1.0f;
        // When listFor returns null the gain stays 1.0.
        if (list != null) {
            for (EffectEntry effectEntry : (List<EffectEntry>) list) {
                // Null entries are skipped here, whereas applyVolumeEffects checks each element
                // with checkNotNull.
                MediaEffect mediaEffect = effectEntry != null ? effectEntry.effect : null;
                if (mediaEffect instanceof VolumeMediaEffect) {
                    MediaEffect mediaEffect2 = effectEntry.effect;
                    SharedChecks.checkNotNullMessage(mediaEffect2, decodeString(0, 114, -4487));
                    f = ((VolumeMediaEffect) mediaEffect2).gain;
                }
            }
        }
        return f;
    }
}
