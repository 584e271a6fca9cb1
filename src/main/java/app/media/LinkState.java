package app.media;

/** Why a wearable link request did not go through; the retry scheduler maps each to an error code by its ordinal. */
public enum LinkState {
    RETRYABLE,
    FAILED,
    SESSION_MISSING,
    ADAPTER_DISABLED,
    PRIMARY_UNAVAILABLE,
    SECONDARY_UNAVAILABLE
}
