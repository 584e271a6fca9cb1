package app.media;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The camera's device rules. Each map takes a camera size to the set of rules (Rule.PRIMARY,
 * Rule.SECONDARY) under which that size is left out: primaryMap for video sizes, secondaryMap for
 * picture sizes. defaultExclusions is the set under which scene detection is turned off, and the
 * two _RULE sets those under which video stabilization and the recording hint are. No file
 * names a device that a rule covers, so the tables start empty.
 */
public final class RuleTable {
    public static final Map primaryMap = CollectionFactory.newHashMap();

    public static final Map secondaryMap = CollectionFactory.newHashMap();

    public static final Set defaultExclusions = Collections.unmodifiableSet(new HashSet());

    /** The rules under which the camera's video stabilization is left off. */
    public static final Set VIDEO_STABILIZATION_RULE = Collections.unmodifiableSet(new HashSet());

    /** The rules under which the camera's recording hint is left off. */
    public static final Set RECORDING_HINT_RULE = Collections.unmodifiableSet(new HashSet());

    private RuleTable() {
    }

    /** The sizes, in their order, without those that the map leaves out under a rule in force. */
    public static List excludeListed(Map rules, List sizes) {
        ArrayList kept = new ArrayList(sizes.size());
        for (Object size : sizes) {
            Set ruleSet = (Set) rules.get(size);
            if (ruleSet == null || !DeviceUtils.containsAnyFlag(ruleSet)) {
                kept.add(size);
            }
        }
        return kept;
    }
}
