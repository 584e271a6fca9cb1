/*
 * Maps the media code held in a StatePair to a StateLabel. The code is read at each invoke, so
 * changes to the pair after construction are reflected.
 */
package app.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MediaStateProvider extends Lambda implements Function0 {
    public final StatePair states;

    public MediaStateProvider(StatePair statePair) {
        super(0);
        this.states = statePair;
    }

    @Override
    public final Object invoke() {
        // Codes 3 and 4 share MEDIA_3_4, and any other code outside 0 to 6, such as 7 or -1,
        // yields null, so callers must handle a null label.
        switch (this.states.media.code) {
            case 0:
                return StateLabel.MEDIA_0;
            case 1:
                return StateLabel.MEDIA_1;
            case 2:
                return StateLabel.MEDIA_2;
            case 3:
            case 4:
                return StateLabel.MEDIA_3_4;
            case 5:
                return StateLabel.MEDIA_5;
            case 6:
                return StateLabel.MEDIA_6;
            default:
                return null;
        }
    }
}
