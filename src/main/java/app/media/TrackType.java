package app.media;

/**
 * The kind of a media track: audio or video, the primary or secondary track of a composition, or
 * the slot key under which track entries are kept.
 */
public enum TrackType {
    AUDIO,
    VIDEO,
    PRIMARY,
    SECONDARY,
    TRACK_SLOT
}
