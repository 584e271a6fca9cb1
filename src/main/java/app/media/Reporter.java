package app.media;

/** Reports errors while a listener is attached to it; ReporterErrorSink logs through it only then. */
public class Reporter {
    public Object listener;

    public Object getListener() {
        return this.listener;
    }
}
