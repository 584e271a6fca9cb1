package app.media;

import javax.net.ssl.X509TrustManager;

/**
 * What the server's certificate chain is checked against; without a trust manager every chain is
 * refused.
 */
public final class TrustConfig {
    public final X509TrustManager trustManager;

    public TrustConfig(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }
}
