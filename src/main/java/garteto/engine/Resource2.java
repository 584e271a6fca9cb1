package garteto.engine;

/**
 * A loaded resource held by the image pipeline: its value and class, its size in bytes (what it
 * counts for in a size-limited cache), and recycle(), called once nothing uses it any more.
 */
public interface Resource2<T> {
    Class<T> getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
