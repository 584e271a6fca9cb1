package app.media;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * The metadata of a single extractor's source, by source index: its one source, index 0, maps to
 * what it read of it (its sample stats), live as it reads on.
 */
public final class ExtractorMetadataMap extends AbstractMap {
    public final ExtractorSource source;

    public ExtractorMetadataMap(ExtractorSource source) {
        this.source = source;
    }

    @Override
    public Set entrySet() {
        return Collections.singleton(new SimpleImmutableEntry(Integer.valueOf(0), source.sampleStats));
    }
}
