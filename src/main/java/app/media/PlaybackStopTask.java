package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stop action for a PlaybackStopper, run on its host's thread: stops its player's transport, then the base stop.
 */
public final class PlaybackStopTask extends Lambda implements Function0 {
    public final PlaybackStopper owner;

    public PlaybackStopTask(PlaybackStopper owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        PlaybackStopper.stopPlayer(this.owner);
        PlaybackStopper.invokeSuperStop(this.owner);
        return kotlin.Unit.INSTANCE;
    }
}
