package app.media;

import com.facebook.cameracore.ardelivery.model.ARAssetType;

/**
 * A request for an AR delivery asset: its type, and the key it is stored under (null when it has none).
 */
public class AssetRequest2 {
    public final ARAssetType assetType;
    private final String storageKey;

    public AssetRequest2(ARAssetType assetType, String storageKey) {
        this.assetType = assetType;
        this.storageKey = storageKey;
    }

    public String getStorageKey() {
        return storageKey;
    }
}
