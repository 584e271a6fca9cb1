package app.media;

import java.util.List;
import java.util.Map;

/**
 * The members of one catalog group, each list kept under the key of the list state it was loaded for.
 */
public final class GroupSection {
    public final Map<String, List<CatalogGroupEntry>> membersByKey;

    public GroupSection(Map<String, List<CatalogGroupEntry>> membersByKey) {
        this.membersByKey = membersByKey;
    }
}
