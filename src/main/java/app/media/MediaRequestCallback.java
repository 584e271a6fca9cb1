package app.media;

/**
 * Told once how a posted media request (a load, a stop, a codec step) ended: it succeeded, or it
 * failed with a report.
 */
public interface MediaRequestCallback {
    void onSuccess();

    void onError2(ErrorReport error);
}
