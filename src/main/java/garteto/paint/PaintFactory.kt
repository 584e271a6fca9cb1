package garteto.paint

/** Makes the seek bars' paints, as the overlays' paint factory makes them. */
object PaintFactory {
    /** An anti-aliased paint of the colour. */
    fun create(color: Int) = garteto.paints.PaintFactory.create(color)

    /** The same paint as [create]. */
    fun createPaint(color: Int) = create(color)

    /** The stack of the caller, as a throwable made here sees it (its element 2 is the caller's caller). */
    fun types(): Array<StackTraceElement> = Throwable().stackTrace
}
