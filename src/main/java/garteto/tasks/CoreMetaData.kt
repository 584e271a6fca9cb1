package garteto.tasks

/** An analytics account's run-time state: whether its install referrer is being fetched now. */
class CoreMetaData {
    var installReferrerFetching: Boolean = false
}
