package app.media;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.google.common.collect.ImmutableList;

/** A model file cache whose models are kept per version for each of its capabilities. */
public final class VersionedModelFileCache extends BaseModelCache {
    public VersionedModelFileCache(FileCache delegate, ImmutableList<VersionedCapability> versionedCapabilities, ArDeliveryErrorReporter logger,
            CacheHolderProvider modelCacheProvider) {
        super(delegate, versionedCapabilities, logger, modelCacheProvider);
    }
}
