package app.media;

/** The type that a TrackFormat2 exposes when it carries DRM init data. */
public final class ExposedTypeMarker {
}
