package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * The classes of a heap dump by id, as a first pass collects them for the scrubbing pass.
 */
public final class ClassRegistry {
    public final Map<Long, ClassInfo> classes = new HashMap<>();
}
