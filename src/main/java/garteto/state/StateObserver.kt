package garteto.state

/** A live-data observer of any value. */
interface StateObserver : Observer<Any?>
