package garteto.l9

/** The analytics task manager's default lane, shared by every task made without a key. */
class TaskLock : TaskHolder()
