package app.media;

import java.util.RandomAccess;

/**
 * A list that reads any element by its index in constant time.
 */
public interface IndexedCollection<E> extends RandomAccess {
}
