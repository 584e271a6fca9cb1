package app.media;

/** Reports errors while a listener is attached to it; ErrorLogger2 logs through it only then. */
public class Reporter {
    public Object listener;

    public Object getListener() {
        return this.listener;
    }
}
