package app.media;

/** The bitrate that an audio format asks its encoder for. */
public enum BitrateSetting {
    DEFAULT
}
