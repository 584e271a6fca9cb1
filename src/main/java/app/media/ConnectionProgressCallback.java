package app.media;

/**
 * Told how a service client's connect went: the result of binding its service (ConnectionError 0 when bound).
 */
public interface ConnectionProgressCallback {
    void onReportServiceBinding(ConnectionError result);
}
