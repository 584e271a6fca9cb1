package app.media;

/**
 * Provides the settings of one track, of the media type it names.
 */
public interface TrackSettingsProvider {
    TrackMediaType getMediaType();
}
