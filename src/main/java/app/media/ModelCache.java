package app.media;

import com.facebook.cameracore.ardelivery.model.VersionedCapability;
import com.facebook.cameracore.common.exception.EffectsFrameworkException;

/** The AR models kept for their capabilities, by version. */
public interface ModelCache {
    /** Records the model of the version as saved for the capability when its archive is in the cache; false when not. */
    boolean addModelForVersionIfInCache(int version, String assetId, String zipId, VersionedCapability capability)
            throws EffectsFrameworkException;

    /** Drops every saved version of the capability's model but the latest (the cache's own capability for null). */
    void trimExceptLatestSavedVersion(VersionedCapability capability) throws EffectsFrameworkException;
}
