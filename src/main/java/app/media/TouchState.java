package app.media;

/** The touch input of a composed layout: the current event, and whether the input is on. */
public class TouchState {
    public final TouchEventHolder holder = new TouchEventHolder();
    public boolean enabled = true;
}
