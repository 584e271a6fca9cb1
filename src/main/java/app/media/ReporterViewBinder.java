package app.media;

/** A view binder that holds the reporter its errors go through (ErrorLogger2's other kinds). */
public class ReporterViewBinder {
    public Reporter reporter;
}
