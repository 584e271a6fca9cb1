package garteto.tasks

/** The queue of callbacks that the analytics account's profile store posts its changes to. */
class TaskQueue
