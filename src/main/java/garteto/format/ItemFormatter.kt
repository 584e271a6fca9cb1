package garteto.format

/**
 * Renders one item of a list summary as its text, at most [maxLength] characters of it, so that a
 * long item does not swamp the summary.
 */
class ItemFormatter(private val maxLength: Int) : (Any?) -> CharSequence {
    override fun invoke(item: Any?): CharSequence {
        val text = item.toString()
        return if (text.length > maxLength) text.substring(0, maxLength) else text
    }
}
