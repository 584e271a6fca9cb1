/*
 * Maps the presence code held in a StatePair to a StateLabel, reading the code at each invoke.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenceStateProvider extends Lambda implements Function0 {
    public final StatePair states;

    public PresenceStateProvider(StatePair statePair) {
        super(0);
        this.states = statePair;
    }

    @Override
    public final Object invoke() {
        // Only codes 0, 3 and 4 have labels; 1, 2 and every other value return null.
        switch (this.states.presence.code) {
            case 0:
                return StateLabel.PRESENCE_0;
            case 3:
                return StateLabel.PRESENCE_3;
            case 4:
                return StateLabel.PRESENCE_4;
            default:
                return null;
        }
    }
}
