package app.media;

import java.util.List;

/** One track of a composition, with the effect entries (extras) applied to it. */
public final class SerializedPayload {
    public final List extras;

    public SerializedPayload(List extras) {
        this.extras = extras;
    }
}
