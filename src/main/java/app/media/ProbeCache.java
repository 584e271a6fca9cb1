package app.media;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** What the device capability probe keeps for the process: the GL results, read once, and the models that are not probed. */
public final class ProbeCache {
    private ProbeCache() {
    }

    /** Device models whose GL driver is not probed; none is known. */
    public static final Set blockedModels = new HashSet();

    /** The GL capabilities found, by name, or null until the first probe. */
    public static Map probeResults;
}
