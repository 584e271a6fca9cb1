package garteto.preview

/** A view drawn over the photo that a tool redraws when its state changes. */
interface MatrixListener {
    fun invalidate()
}
