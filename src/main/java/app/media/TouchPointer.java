package app.media;

/** One pointer of a touch event; active once a handler has taken it, so no other handler gets it. */
public class TouchPointer {
    public boolean taken;

    public boolean isActive() {
        return this.taken;
    }

    public void cancel() {
        this.taken = true;
    }
}
