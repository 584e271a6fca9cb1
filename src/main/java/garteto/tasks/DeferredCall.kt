package garteto.tasks

import garteto.imaging.BitmapJob
import java.util.concurrent.Callable

/** Runs [job] when called; [kind] 2 is a bitmap job, which gives its bitmap. */
class DeferredCall(@JvmField val job: Any, @JvmField val kind: Int) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        2 -> (job as BitmapJob).run()
        else -> throw IllegalArgumentException("No job of kind $kind")
    }
}
