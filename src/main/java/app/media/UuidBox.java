package app.media;

/**
 * A protection-system box by its version, as a DRM session manager reads it when it picks the init data that a
 * Widevine session prefers (version 1 from API 23 on, version 0 below).
 */
public abstract class UuidBox {
    public final int version;

    protected UuidBox(int version) {
        this.version = version;
    }
}
