// Stand-in for the camera core AR delivery library's versioned model cache (not served): the saved versions of each capability's model.
package com.facebook.cameracore.ardelivery.modelcache.versionedmodelcache;

import app.media.ModelCache;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.facebook.cameracore.ardelivery.xplatcache.stash.StashARDFileCache;
import com.facebook.cameracore.common.exception.EffectsFrameworkException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps, for each of its capabilities, the versions of the capability's model whose archives are in the file
 * cache; trimming drops the older versions' archives from it.
 */
public class VersionedModelCache implements ModelCache {
    private final StashARDFileCache fileCache;
    private final List<VersionedCapability> capabilities;
    private final Map<VersionedCapability, TreeMap<Integer, String>> savedVersions = new HashMap<>();

    public VersionedModelCache(StashARDFileCache fileCache, List<VersionedCapability> capabilities) {
        this.fileCache = fileCache;
        this.capabilities = capabilities;
    }

    @Override
    public synchronized boolean addModelForVersionIfInCache(int version, String assetId, String zipId,
            VersionedCapability capability) throws EffectsFrameworkException {
        if (!capabilities.contains(capability)) {
            throw new EffectsFrameworkException("Model " + assetId + " is of a capability not kept here: " + capability);
        }
        if (!fileCache.contains(zipId)) {
            return false;
        }
        savedVersions.computeIfAbsent(capability, key -> new TreeMap<>()).put(version, zipId);
        return true;
    }

    @Override
    public synchronized void trimExceptLatestSavedVersion(VersionedCapability capability) throws EffectsFrameworkException {
        TreeMap<Integer, String> versions = savedVersions.get(capability);
        while (versions != null && versions.size() > 1) {
            fileCache.remove(versions.pollFirstEntry().getValue());
        }
    }
}
