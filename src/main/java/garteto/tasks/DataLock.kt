package garteto.tasks

/** The lock that the analytics account's stored data is read and written under. */
class DataLock {
    @JvmField
    val lock = Any()
}
