package app.media;

/**
 * The clock and limiter of a media export, handed from the session to its sources, decoders and
 * muxer configuration.
 */
public interface MediaClock {
}
