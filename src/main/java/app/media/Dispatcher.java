package app.media;

import java.io.Serializable;

/**
 * How a capture flow's screen hands on its steps; DEFAULT unless its launch names one.
 */
public final class Dispatcher implements Serializable {
    public static final Dispatcher DEFAULT = new Dispatcher();

    private Dispatcher() {
    }
}
