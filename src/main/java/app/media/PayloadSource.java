package app.media;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The builder of a SyncPayload: its name, timestamp, and item and entry records by key (a later record with the same
 * key replaces the earlier one).
 */
public final class PayloadSource {
    public String name;
    public Long timestamp;
    public final Map itemsByKey = new LinkedHashMap();
    public final Map entriesByKey = new LinkedHashMap();

    /** The item records, in the order their keys were first added. */
    public List getItems() {
        return new ArrayList(itemsByKey.values());
    }

    /** The entry records, in the order their keys were first added. */
    public List getEntries() {
        return new ArrayList(entriesByKey.values());
    }
}
