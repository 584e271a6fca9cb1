package app.media;

import java.util.HashMap;
import java.util.Map;

/**
 * What the controllers on a link keep on its host: the metadata being collected, by tag (MetadataHandler).
 */
public final class ControllerHostState {
    public final Map metadataByTag = new HashMap();
}
