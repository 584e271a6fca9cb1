package app.media;

/** The callback that an export reports to. */
public class ExportCallback {
}
