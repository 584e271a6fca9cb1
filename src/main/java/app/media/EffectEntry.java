package app.media;

import com.facebook.videolite.transcoder.base.composition.MediaEffect;

/** An effect placed on a track of a composition. */
public final class EffectEntry {
    public final MediaEffect effect;

    public EffectEntry(MediaEffect effect) {
        this.effect = effect;
    }
}
