package app.media;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.google.common.collect.ImmutableList;

/** A model file cache whose models are those of its one (first) capability. */
public final class SingleModelFileCache extends BaseModelCache {
    public SingleModelFileCache(FileCache delegate, ImmutableList<VersionedCapability> versionedCapabilities, ArDeliveryErrorReporter logger,
            CacheHolderProvider modelCacheProvider) {
        super(delegate, versionedCapabilities, logger, modelCacheProvider);
    }
}
