package app.media;

/** The audio source that a capture request records from. */
public interface AudioInstrument {
}
