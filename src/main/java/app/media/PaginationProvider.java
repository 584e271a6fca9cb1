package app.media;

/** Gives the pagination service that pages a host's list. */
public interface PaginationProvider {
}
