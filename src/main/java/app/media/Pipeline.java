package app.media;

/** The pipeline that an image load is handed with, from the options it was asked with. */
public final class Pipeline {
}
