package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * A media edit session: the edits made since it was last saved, and the edits saved. Saving keeps the pending edits;
 * discarding drops them.
 */
public class MediaEditSession {
    public final List<Object> pendingEdits = new ArrayList<>();
    public final List<Object> savedEdits = new ArrayList<>();

    public void save() {
        savedEdits.addAll(pendingEdits);
        pendingEdits.clear();
    }

    public void discard() {
        pendingEdits.clear();
    }
}
