// Stand-in for the camera core AR delivery library's single model cache (not served): the saved versions of one capability's model.
package com.facebook.cameracore.ardelivery.modelcache.singlemodelcache;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.facebook.cameracore.ardelivery.modelcache.versionedmodelcache.VersionedModelCache;
import com.facebook.cameracore.ardelivery.xplatcache.stash.StashARDFileCache;
import com.facebook.cameracore.common.exception.EffectsFrameworkException;

import java.util.Collections;

/** A versioned model cache of one capability; trimming with no capability trims that one. */
public class SingleModelCache extends VersionedModelCache {
    private final VersionedCapability capability;

    public SingleModelCache(VersionedCapability capability, StashARDFileCache fileCache) {
        super(fileCache, Collections.singletonList(capability));
        this.capability = capability;
    }

    @Override
    public void trimExceptLatestSavedVersion(VersionedCapability capability) throws EffectsFrameworkException {
        super.trimExceptLatestSavedVersion(capability == null ? this.capability : capability);
    }
}
