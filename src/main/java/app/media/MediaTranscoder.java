package app.media;

/** A transcode that runs on its own and can be stopped while it runs (the audio to AAC transcoder). */
public interface MediaTranscoder {
    /** Whether this transcoder can run here. */
    boolean isAvailable();

    /** Asks a running transcode to stop. */
    void cancel();
}
