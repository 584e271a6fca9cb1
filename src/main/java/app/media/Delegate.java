package app.media;

/**
 * Holds the function that the forwarding wrappers (ForwardingFunction.java ForwardingBiFunction.java)
 * call through.
 */
public class Delegate {
    public final Object function;

    public Delegate(Object function) {
        this.function = function;
    }
}
