package garteto.property

/**
 * Three floats observed as one value: a change of any of them hands the listener all three.
 */
class FloatProperty(first: Float = 0f, second: Float = 0f, third: Float = 0f) {
    /** Told the three values after a change of one of them. */
    var listener: ((FloatArray) -> Unit)? = null

    var first: Float by FirstFloatObserver(first, this)
    var second: Float by SecondFloatObserver(second, this)
    var third: Float by ThirdFloatObserver(third, this)

    /** The three values, in order. */
    fun extract(): FloatArray = floatArrayOf(first, second, third)
}
