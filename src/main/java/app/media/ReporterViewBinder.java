package app.media;

/** A view binder that holds the reporter its errors go through (ReporterErrorSink's other kinds). */
public class ReporterViewBinder {
    public Reporter reporter;
}
