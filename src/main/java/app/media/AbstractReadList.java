package app.media;

/**
 * A read-only list whose subclasses give its size and elements (Kotlin's AbstractList).
 */
public abstract class AbstractReadList<E> extends kotlin.collections.AbstractList<E> {
    protected AbstractReadList() {
    }
}
