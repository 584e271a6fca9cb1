package app.media;

/**
 * Where a native muxer's output goes; handed to the muxer when it opens its output path.
 */
public interface OutputSink {
}
