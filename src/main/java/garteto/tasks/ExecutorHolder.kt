package garteto.tasks

/** The tools' background executor and delayed tasks: garteto.executor holds them. */
typealias ExecutorHolder = garteto.executor.ExecutorHolder
