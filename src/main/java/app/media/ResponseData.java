package app.media;

/**
 * A DRM key request: the bytes of the request that the licence server answers.
 */
public final class ResponseData {
    public final byte[] data;

    public ResponseData(byte[] data) {
        this.data = data;
    }
}
