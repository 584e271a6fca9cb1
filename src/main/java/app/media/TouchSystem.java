package app.media;

import java.util.ArrayList;
import java.util.List;

/** One touch event as a composed layout sees it: its pointers and the touch state it came through. */
public class TouchSystem {
    public final List pointers = new ArrayList();
    public TouchState touchState;
}
