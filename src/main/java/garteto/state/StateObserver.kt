package garteto.state

import androidx.lifecycle.Observer

/** A live-data observer of any value. */
interface StateObserver : Observer<Any?>
