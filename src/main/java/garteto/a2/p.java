package garteto.a2;

/**
 * Observer of published values: i1 receives each value in turn.
 */
public interface p<T> {
    void i1(T value);
}
