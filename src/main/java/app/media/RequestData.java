package app.media;

/**
 * A DRM provisioning request: the server URL and the request bytes that go after it.
 */
public final class RequestData {
    public final String baseUrl;
    public final byte[] payload;

    public RequestData(String baseUrl, byte[] payload) {
        this.baseUrl = baseUrl;
        this.payload = payload;
    }
}
