package garteto.concurrent

import java.util.concurrent.Semaphore

/** The permit that a submitter took before handing its task on; the task gives it back when it ends. */
class SubmitLock(private val semaphore: Semaphore) {
    fun release() {
        semaphore.release()
    }
}
