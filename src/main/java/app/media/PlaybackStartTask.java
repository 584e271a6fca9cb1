package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Start action for a PlaybackStopper, run on its host's thread: the base start.
 */
public final class PlaybackStartTask extends Lambda implements Function0 {
    public final PlaybackStopper owner;

    public PlaybackStartTask(PlaybackStopper owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        PlaybackStopper.invokeSuperStart(this.owner);
        return kotlin.Unit.INSTANCE;
    }
}
