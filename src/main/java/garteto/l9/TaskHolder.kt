package garteto.l9

/** The executor of one key's tasks: they run one after another, as a [TaskLock] runs them. */
typealias TaskHolder = TaskLock
