package app.media;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Spacing values by token, each kept as the raw bits of its double, in the order they were put. Immutable. */
public final class SpacingMap {
    public static final SpacingMapCompanion Companion = new SpacingMapCompanion();

    public final Map entries;

    public SpacingMap(Map entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    /** This map's entries followed by other's; a token in both takes other's value. */
    public SpacingMap merge(SpacingMap other) {
        LinkedHashMap merged = new LinkedHashMap(this.entries);
        merged.putAll(other.entries);
        return new SpacingMap(merged);
    }
}
