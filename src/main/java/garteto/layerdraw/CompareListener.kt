package garteto.layerdraw

/** Told when the compare slider is scrolled, when the canvas under it moves, and when the slider's position changes. */
interface CompareListener {
    fun onSliderScrolled()

    fun onCanvasMoved()

    fun onSliderPositionChanged()
}
