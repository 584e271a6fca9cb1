package garteto.factory

import garteto.vector.SpinnerVectorDrawable

/** Builds, when a lazy value is first read, the value that [caseId] names: 13 is the loader's spinner. */
class LazyFactoryInvoker(val caseId: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        13 -> SpinnerVectorDrawable()
        else -> throw IllegalArgumentException("No lazy value $caseId")
    }
}
