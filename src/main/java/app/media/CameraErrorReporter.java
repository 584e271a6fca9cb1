package app.media;

/** Where CameraInfoCache's owner reports camera errors; the cache only keeps it. */
public interface CameraErrorReporter {
}
