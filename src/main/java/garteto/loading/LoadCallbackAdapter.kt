package garteto.loading

/** Hands an image load's result code on to [callback], if there is one (kind 1: a canvas holder's loadImage). */
class LoadCallbackAdapter(val kind: Int, val callback: ((Int) -> Unit)?) : (Int) -> Unit {
    override fun invoke(result: Int) {
        callback?.invoke(result)
    }
}
