package app.media;

import com.facebook.cameracore.ardelivery.storage.interfaces.StorageCallback;

import java.io.File;

/**
 * A cache of the AR delivery's downloaded asset files, by asset request (KeyedFileCache.java,
 * StashFileCache.java, BaseModelCache.java).
 */
public interface FileCache {
    /** The request's cached file, or null when there is none. */
    File getFile(DeliveryAssetRequest assetRequest, StorageCallback callback);

    boolean contains(DeliveryAssetRequest assetRequest);

    void remove(DeliveryAssetRequest assetRequest);

    /** Puts the file in the cache for the request and gives back the cached file. */
    File insertFile(DeliveryAssetRequest assetRequest, StorageCallback callback, File file);

    /** Marks the request's file as just used. */
    void touch(DeliveryAssetRequest assetRequest);
}
