package garteto.shared

/** A paged list's load state while its next page loads. */
object PagingLoading
