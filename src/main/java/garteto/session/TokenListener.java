package garteto.session;

/**
 * Hears how a request for the app-install service's token ended: the token (null when the answer held none) or
 * the service's error.
 */
public interface TokenListener {
    void onToken(String token);

    void onFailure(String message);
}
