package app.media;

/** A named background thread of the media code; subclasses give its run(). */
public abstract class WorkerThreadBase extends Thread {
    public WorkerThreadBase(String name) {
        super(name);
    }
}
