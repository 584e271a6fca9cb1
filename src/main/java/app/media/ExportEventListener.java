package app.media;

import java.util.Map;

/**
 * Told of an export's checks and failures: the input and output it validates, and each kind of
 * failure with its own call.
 */
public interface ExportEventListener {
    void validateInput(ConfigStore input);

    void validateOutput(ConfigStore output);

    void logException(Exception error);

    void logError(Exception error);

    void onFailure(Exception error);

    void logErrorResponse(EncoderError error);

    void logErrorDetail(EncoderError error);

    void logFailureWithParams(Exception exception, Map metrics, int stage);
}
