package app.media;

/** The binder stub that receives one bundle result of a request and hands it to the waiting client, once. */
public class BundleResultHolder extends BundleResultStub {
    public BundleCallbackHolder callbackHolder;
    public final int requestId;

    public BundleResultHolder(BundleCallbackHolder callbackHolder, int requestId) {
        this.callbackHolder = callbackHolder;
        this.requestId = requestId;
    }
}
