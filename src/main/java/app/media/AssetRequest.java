package app.media;

/**
 * A request for an AR effect's assets as an effect bundle describes it: the session token that
 * fetches it, what the bundle holds, and the ids and keys of the effect and its asset pack.
 */
public final class AssetRequest {
    public final StringHolder source;
    public final QueryState descriptor;
    public final String assetId;
    public final String effectId;
    public final String effectInstanceId;
    public final String cacheKey;
    public final String requestId;

    public AssetRequest(StringHolder source, QueryState descriptor, String assetId, String effectId,
                        String effectInstanceId, String cacheKey, String requestId) {
        this.source = source;
        this.descriptor = descriptor;
        this.assetId = assetId;
        this.effectId = effectId;
        this.effectInstanceId = effectInstanceId;
        this.cacheKey = cacheKey;
        this.requestId = requestId;
    }
}
