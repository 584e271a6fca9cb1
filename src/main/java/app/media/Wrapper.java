package app.media;

/** A value that a lambda shares with the code that made it, set and read through value (RequestRunner, ProgressParamsBuilderFunction). */
public final class Wrapper {
    public Object value;

    public Wrapper(int unused) {
    }
}
