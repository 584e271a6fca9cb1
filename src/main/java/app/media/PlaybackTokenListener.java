package app.media;

/**
 * The service of a component host that keeps the current playback tag; found under KEY.
 */
public interface PlaybackTokenListener {
    ExportConfig KEY = new ExportConfig(0);

    ExportConfig getServiceKey();

    /** Takes the new playback tag. */
    void updateTag(String newTag);
}
