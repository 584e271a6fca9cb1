package app.media;

import com.facebook.cameracore.ardelivery.model.ARAssetType;

/**
 * A request for an AR delivery asset: its type, its id (and the alternate id that stands for it when it
 * has none), and the key it is stored under (null when it has none); for a model, also the id of its
 * archive, where it comes from, its version and the name it is logged under, set by its maker.
 */
public class DeliveryAssetRequest {
    public final ARAssetType assetType;
    public final String assetId;
    public final String alternateId;
    private final String storageKey;
    public String zipId;
    public AssetSource assetSource;
    public int modelVersion;
    public String debugName;

    public DeliveryAssetRequest(ARAssetType assetType, String storageKey) {
        this(assetType, null, null, storageKey);
    }

    public DeliveryAssetRequest(ARAssetType assetType, String assetId, String alternateId, String storageKey) {
        this.assetType = assetType;
        this.assetId = assetId;
        this.alternateId = alternateId;
        this.storageKey = storageKey;
    }

    public String getStorageKey() {
        return storageKey;
    }
}
