package app.media;

/**
 * The kind of media that a track's config provider sets up.
 */
public enum TrackMediaType {
    AUDIO
}
