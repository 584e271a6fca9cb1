package app.media;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

/** The volume effect of an audio track: the gain that its samples are scaled by (1 keeps them, 0 mutes). */
public final class VolumeMediaEffect extends MediaEffect {
    public final float gain;

    public VolumeMediaEffect(float gain) {
        this.gain = gain;
    }
}
