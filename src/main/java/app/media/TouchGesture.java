package app.media;

/** A touch gesture handed on to a view: the callback its events go to, and whether it has ended. */
public class TouchGesture extends ListenerHolder {
    public boolean ended;
}
