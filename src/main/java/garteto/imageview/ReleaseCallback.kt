package garteto.imageview

/**
 * Queued on a canvas image view's session before a new image replaces the old; kind 0 lets an RXImageViewHolder's
 * effect overlay go (hidden, the image view shown).
 */
class ReleaseCallback(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as RXImageViewHolder).release()
    }
}
