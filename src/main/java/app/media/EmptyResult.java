package app.media;

/**
 * A result that carries nothing: what a step gives when it has no value to give.
 */
public class EmptyResult extends ComponentContext {
    public EmptyResult(int unused) {
    }
}
