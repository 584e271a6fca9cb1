package app.media;

/** Told the progress of a running job, in whole percent. */
public interface ProgressListener {
    void onProgress(int percent);
}
