package app.media;

/**
 * How an export step handles a track: copied through as it is, transcoded, or audio alone.
 */
public enum ExportTrackMode {
    PASSTHROUGH,
    TRANSCODE,
    AUDIO_ONLY
}
