package garteto.paint

/** Makes the seek bars' paints, as the overlays' paint factory makes them. */
object PaintFactory {
    /** An anti-aliased paint of the colour. */
    fun create(color: Int) = garteto.paints.PaintFactory.create(color)

    /** The same paint as [create]. */
    fun createPaint(color: Int) = create(color)
}
