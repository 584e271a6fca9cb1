package app.media;

/** Makes the transcoder for an image of a format; the flag says whether it may scale the image down. */
public interface TranscoderFactoryInstance {
    Transcoder createImageTranscoder(Token format, boolean flag);
}
