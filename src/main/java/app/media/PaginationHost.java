package app.media;

/** A screen that pages through a list that a pagination service serves. */
public interface PaginationHost {
}
