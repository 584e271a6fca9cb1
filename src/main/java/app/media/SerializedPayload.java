package app.media;

import java.util.ArrayList;
import java.util.List;

/** One track of a composition: its items (MediaOption), with the effect entries (extras) applied to it. */
public final class SerializedPayload {
    public final List items;
    public final List extras;

    public SerializedPayload(List extras) {
        this(new ArrayList(), extras);
    }

    public SerializedPayload(List items, List extras) {
        this.items = items;
        this.extras = extras;
    }
}
