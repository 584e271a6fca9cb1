package app.media;

/** A count that the link's binder state keeps, starting from the value it is given. */
public final class CounterState {
    public int count;

    public CounterState(int count) {
        this.count = count;
    }
}
