package app.media;

/**
 * A view that gives up what it holds when its tree is recycled (RecycleDispatcher.java).
 */
public interface Recyclable {
    void recycle();
}
