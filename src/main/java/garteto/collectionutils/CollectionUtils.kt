package garteto.collectionutils

/** The app's list helpers, which garteto.collections holds. */
typealias CollectionUtils = garteto.collections.CollectionUtils
